/*
 * Polls the current screen every 20 ms and prints its class whenever the reference changes. Each
 * pass advances Robolectric's main-looper clock and real time by the same 20 ms, so main-thread
 * messages keep pace with the game thread.
 */
package com.belvalix.frogboy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.belvalix.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start: Robolectric hosts Frogboy for -Dseconds seconds (5 unless given), prints the screens
 * it passes through and writes the last frame to target/frogboy.png. It does the host's part only:
 * it builds the activity, tells MediaPlayer how long each sound lasts, gives a silent microphone
 * that takes as long to read as a real one, and runs the main looper beside the game thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FrogboyHost {
	@Test
	public void play() throws Exception {
		// -Dseconds=10 runs ten seconds; a missing or unparsable value gives 5.
		long seconds = Long.getLong("seconds", 5);
		// Every sound lasts 500 ms and prepares with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
				try {
					// A read of 1024 samples at 8000 Hz sleeps 1024 * 1000 / 8000 = 128 ms.
					Thread.sleep(size * 1000L / record.getSampleRate());
				} catch (InterruptedException e) {
				}
				return size;
			}
		});
		long start = System.currentTimeMillis();
		ActivityController<Frogboy> controller = Robolectric.buildActivity(Frogboy.class).setup();
		Frogboy frogboy = controller.get();
		Screen shown = null;
		while (System.currentTimeMillis() - start < seconds * 1000) {
			if (frogboy.getCurrentScreen() != shown) {
				shown = frogboy.getCurrentScreen();
				System.out.printf("%.1f s: %s%n", (System.currentTimeMillis() - start) / 1000.0,
						shown.getClass().getSimpleName());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// Finishing first lets AndroidGame.onPause join the render thread and dispose the screen,
		// so the frame buffer is no longer being drawn when it is compressed.
		frogboy.finish();
		controller.pause().stop().destroy();
		try (OutputStream out = new FileOutputStream("target/frogboy.png")) {
			frogboy.getFrameBuffer().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("last frame: target/frogboy.png");
	}
}
