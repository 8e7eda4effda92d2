/*
 * Owns one MediaPlayer, prepared synchronously in the constructor so play can start without
 * waiting; the completion listener is set after preparation.
 */
package com.belvalix.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.belvalix.framework.Music;
import com.belvalix.frogboy.AudioThread;

import java.io.IOException;

public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener {
	private final MediaPlayer mediaPlayer = new MediaPlayer();

	public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
				assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		mediaPlayer.prepare();
		mediaPlayer.setOnCompletionListener(this);
	}

	public void play() {
		if (mediaPlayer.isPlaying())
			return;
		// After a completion isPlaying is false again, and start replays from the beginning.
		mediaPlayer.start();
	}

	public void onCompletion(MediaPlayer player) {
		// Assets.playMusic stops the recorder while a sound plays; the sound is over now.
		AudioThread.isAnySoundPlaying = false;
	}
}
