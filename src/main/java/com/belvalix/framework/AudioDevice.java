/*
 * Streams raw 16-bit samples to the speaker until disposed.
 */
package com.belvalix.framework;

public interface AudioDevice {
	/** Blocks until the samples are queued for playback. */
	public void writeSamples(short[] samples, int offset, int numSamples);

	public void dispose();
}
