/*
 * Creates the game's sound objects: whole files as Music or Sound, and raw 16-bit PCM streams as
 * devices and recorders.
 */
package com.belvalix.framework;

public interface Audio {
	public Music newMusic(String fileName);

	public Sound newSound(String fileName);

	/** 16-bit output to the speaker. */
	public AudioDevice newAudioDevice(int samplingRate, boolean isMono);

	/** 16-bit input from the microphone. */
	public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono);
}
