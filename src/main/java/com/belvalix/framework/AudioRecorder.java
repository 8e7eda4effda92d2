/*
 * Call startRecord before reading, read getBuffSize samples at a time, and dispose at the end.
 */
package com.belvalix.framework;

public interface AudioRecorder {
	/** Samples that one read should take. */
	public int getBuffSize();

	public void startRecord();

	/** Returns the number of samples read. */
	public int read(short[] samples, int offset, int numSamples);

	public void dispose();
}
