/*
 * Opens a streaming AudioTrack with the smallest buffer the platform allows and starts it at once,
 * so samples written later play straight away. dispose stops and releases the track for good.
 */
package com.belvalix.framework.impl;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.belvalix.framework.AudioDevice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AndroidAudioDevice implements AudioDevice {
	private final AudioTrack track;

	public AndroidAudioDevice(int samplingRate, boolean isMono) {
		int channels = isMono ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
		int minSize = AudioTrack.getMinBufferSize(samplingRate, channels, AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(AudioManager.STREAM_MUSIC, samplingRate, channels,
				AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);
		track.play();
	}

	public void writeSamples(short[] samples, int offset, int numSamples) {
		// The track takes 16-bit PCM as native-order bytes as well as shorts.
		ByteBuffer bytes = ByteBuffer.allocate(numSamples * 2).order(ByteOrder.nativeOrder());
		bytes.asShortBuffer().put(samples, offset, numSamples);
		// The length is in bytes, two per sample: 441 samples write 882 bytes.
		track.write(bytes.array(), 0, numSamples * 2);
	}

	public void dispose() {
		track.stop();
		track.release();
	}
}
