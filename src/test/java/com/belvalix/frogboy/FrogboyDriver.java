/*
 * Every test gets a fresh activity after the game's static state is reset and the sound and
 * microphone shadows are installed. Time moves through runFor and waitFor, which idle the main
 * looper and then really sleep. The render and audio threads run in real time, while main-thread
 * messages run only when the looper is idled.
 */
package com.belvalix.frogboy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belvalix.framework.Music;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Starts Frogboy as Robolectric hosts it, with a microphone that gives what {@link #microphone}
 * says, and drives it from the main thread with touches on the render view.
 */
public abstract class FrogboyDriver {
	/**
	 * Every MediaPlayer reports this duration, so each sound completes 300 ms after it starts.
	 */
	static final int SOUND_MILLIS = 300;

	ActivityController<Frogboy> controller;
	Frogboy frogboy;
	long startedAt;
	/**
	 * Incremented by whichever thread reads the microphone and read by the test, hence atomic.
	 */
	final AtomicInteger microphoneReads = new AtomicInteger();

	@Before
	public void startFrogboy() {
		// Game state is static and outlives the previous test's activity.
		GameScreen.state = GameScreen.GameState.Running;
		GameScreen.scenceId = 0;
		GameScreen.isScenceSwitchOpen = false;
		try {
			// adTime is private, so it is zeroed by reflection.
			Field adTime = GameScreen.class.getDeclaredField("adTime");
			adTime.setAccessible(true);
			adTime.setFloat(null, 0);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		AudioThread.isAnySoundPlaying = false;
		AudioThread.recordSwitch = true;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
				microphoneReads.incrementAndGet();
				// A real 20 ms per read, so a reading loop cannot spin and the read count follows
				// time.
				sleep(20);
				// Reads start silent, so microphone only writes the samples it wants loud.
				Arrays.fill(data, offset, offset + size, (short) 0);
				microphone(data, offset, size);
				return size;
			}
		});
		startedAt = System.currentTimeMillis();
		controller = Robolectric.buildActivity(Frogboy.class).setup();
		frogboy = controller.get();
	}

	/** Fills one read of the microphone; silence unless a test speaks. */
	void microphone(short[] data, int offset, int size) {
	}

	@After
	public void finishFrogboy() throws InterruptedException {
		frogboy.finish();
		controller.pause().stop().destroy();
		// Joined for at most 5 s so it can end before the next test resets the same statics.
		if (GameScreen.audioThread != null)
			GameScreen.audioThread.join(5000);
	}

	void untilGameScreen() {
		waitFor("the game screen", () -> frogboy.getCurrentScreen() instanceof GameScreen, 6000);
	}

	/** Runs the main looper beside the game thread until the condition holds. */
	void waitFor(String what, BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			// Checked only while the condition is false, so a condition that is already true
			// returns at once.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			runFor(10);
		}
	}

	void runFor(long millis) {
		// The looper runs main-thread work due within millis of its clock; the real sleep then
		// gives the other threads the same span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		sleep(millis);
	}

	/** Really sleeps: Robolectric's SystemClock.sleep only moves its clock. */
	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	void waitForAnim(int animId) {
		waitFor("animation " + animId, () -> GameScreen.getCurrAnimId() == animId, 3000);
	}

	View renderView() {
		return ((ViewGroup) frogboy.findViewById(R.id.lunar)).getChildAt(0);
	}

	/** A touch down and up at x, y of the 320x480 frame. */
	void touch(int x, int y) {
		long now = SystemClock.uptimeMillis();
		dispatch(now, MotionEvent.ACTION_DOWN, x, y);
		dispatch(now + 50, MotionEvent.ACTION_UP, x, y);
	}

	/** A quick upward swipe from x, y of the frame. */
	void fling(int x, int y) {
		long now = SystemClock.uptimeMillis();
		dispatch(now, MotionEvent.ACTION_DOWN, x, y);
		// Five 40-pixel moves 10 ms apart, then the release 200 pixels above the start: 200 pixels
		// up in 60 ms.
		for (int i = 1; i <= 5; i++)
			dispatch(now + 10 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i);
		dispatch(now + 60, MotionEvent.ACTION_UP, x, y - 200);
	}

	private void dispatch(long time, int action, int x, int y) {
		View view = renderView();
		// Aims at the centre of frame pixel x, y: in a 640-wide view x = 10 gives 21, which
		// AndroidInput maps to 21 * 320 / 640 = 10.5 and truncates to 10.
		float viewX = (x + 0.5f) * view.getWidth() / 320, viewY = (y + 0.5f) * view.getHeight() / 480;
		MotionEvent event = MotionEvent.obtain(time, time, action, viewX, viewY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static boolean playing(Music music) {
		try {
			// A Music without a mediaPlayer field fails with an AssertionError.
			Field field = music.getClass().getDeclaredField("mediaPlayer");
			field.setAccessible(true);
			return ((MediaPlayer) field.get(music)).isPlaying();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether the frame buffer shows about this colour at x, y: opaque pictures load as RGB_565. */
	boolean shows(int x, int y, int rgb) {
		int pixel = frogboy.getFrameBuffer().getPixel(x, y);
		// Compares blue, green and red and ignores alpha; RGB_565 keeps only 5 or 6 bits per
		// channel, so loaded colours may be a few levels off.
		for (int shift = 0; shift < 24; shift += 8)
			if (Math.abs((pixel >> shift & 0xff) - (rgb >> shift & 0xff)) > 8)
				return false;
		return true;
	}
}
