/*
 * Implements Audio for one activity: each music file gets its own MediaPlayer in AndroidMusic, and
 * short effects share a single SoundPool of up to 20 simultaneous streams. Every PCM device or
 * recorder is a new object, and an unreadable asset becomes a RuntimeException naming the file.
 */
package com.belvalix.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belvalix.framework.Audio;
import com.belvalix.framework.AudioDevice;
import com.belvalix.framework.AudioRecorder;
import com.belvalix.framework.Music;
import com.belvalix.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	private final AssetManager assets;
	private final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// Makes the hardware volume keys change the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Music newMusic(String fileName) {
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			return new AndroidMusic(descriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	public Sound newSound(String fileName) {
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			// load returns an id at once and decodes in the background; the priority argument is
			// 0.
			return new AndroidSound(soundPool, soundPool.load(descriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}

	public AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
		return new AndroidAudioDevice(samplingRate, isMono);
	}

	public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
		return new AndroidAudioRecorder(samplingRate, isMono);
	}
}
