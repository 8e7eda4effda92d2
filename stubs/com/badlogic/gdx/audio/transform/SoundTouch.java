// Stand-in for libgdx's SoundTouch wrapper (its audio extension is not served): a JNI bridge,
// built from native/soundtouch_jni.cpp as the library gdx, to Debian's libsoundtouch.
package com.badlogic.gdx.audio.transform;

public class SoundTouch {
	static {
		System.loadLibrary("gdx");
	}

	private final long addr = newSoundTouch();

	private static native long newSoundTouch();

	public void setChannels(int channels) {
		setChannels(addr, channels);
	}

	public void setSampleRate(int rate) {
		setSampleRate(addr, rate);
	}

	public void setTempo(float tempo) {
		setTempo(addr, tempo);
	}

	public void setPitch(float pitch) {
		setPitch(addr, pitch);
	}

	/** Drops every sample held in the pipeline. */
	public void clear() {
		clear(addr);
	}

	public void putSamples(short[] samples, int offset, int numSamples) {
		putSamples(addr, samples, offset, numSamples);
	}

	/** Returns how many processed samples were written to samples from offset on. */
	public int receiveSamples(short[] samples, int offset, int maxSamples) {
		return receiveSamples(addr, samples, offset, maxSamples);
	}

	private static native void setChannels(long addr, int channels);

	private static native void setSampleRate(long addr, int rate);

	private static native void setTempo(long addr, float tempo);

	private static native void setPitch(long addr, float pitch);

	private static native void clear(long addr);

	private static native void putSamples(long addr, short[] samples, int offset, int numSamples);

	private static native int receiveSamples(long addr, short[] samples, int offset, int maxSamples);
}
