/*
 * Feeds the game's microphone a synthetic sine through the driver's microphone hook and collects
 * whatever Robolectric's AudioTrack shadow is given into speaker. The tests check the talk-back
 * cycle: the animations seen while recording and playing, how long and how high the replay is,
 * that quiet input and a fling start no replay, and that reads pause while another sound plays.
 * Audio threads share these fields, so they use volatile fields, concurrent sets and a lock on
 * speaker.
 */
package com.belvalix.frogboy;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Talk-back: microphone in, SoundTouch, speaker out, through the game's own AudioThread. */
@RunWith(RobolectricTestRunner.class)
public class TalkBackTest extends FrogboyDriver {
	/** A 441 Hz sine: one period is 100 samples, two zero crossings. */
	static final int PERIOD = 100;

	/**
	 * loudReads counts the loud reads still due. It is decremented only while speaking is false,
	 * goes negative afterwards and leaves later reads silent.
	 */
	volatile int loudReads, amplitude = 10000;
	volatile boolean speaking;
	/**
	 * Advanced for each sample across reads, so the sine carries on between buffers without a
	 * jump.
	 */
	long phase;
	final Set<Integer> animsWhileRecording = ConcurrentHashMap.newKeySet();
	final Set<Integer> animsWhilePlaying = ConcurrentHashMap.newKeySet();
	/**
	 * 1 << 20 = 1,048,576 samples; a put past that throws BufferOverflowException.
	 */
	ShortBuffer speaker = ShortBuffer.allocate(1 << 20);

	@Override
	void microphone(short[] data, int offset, int size) {
		// Recorded on every read, quiet or loud.
		animsWhileRecording.add(GameScreen.getCurrAnimId());
		if (speaking || loudReads-- > 0)
			for (int i = offset; i < offset + size; i++)
				data[i] = (short) (amplitude * Math.sin(2 * Math.PI * phase++ / PERIOD));
	}

	@Before
	public void listenToTheSpeaker() {
		ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
			animsWhilePlaying.add(GameScreen.getCurrAnimId());
			synchronized (speaker) {
				// The shadow hands over bytes, which are read back as 16-bit samples in native
				// order.
				speaker.put(ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asShortBuffer());
			}
		});
	}

	int spoken() {
		synchronized (speaker) {
			// The buffer's position is the number of samples played so far.
			return speaker.position();
		}
	}

	static double crossingsPerSample(short[] samples, int from, int to) {
		int crossings = 0;
		// A sample of 0 counts as positive. The test sine gives 2 crossings per 100 samples, which
		// is 0.02 per sample.
		for (int i = from + 1; i < to; i++)
			if ((samples[i - 1] < 0) != (samples[i] < 0))
				crossings++;
		return crossings / (double) (to - from);
	}

	@Test
	public void aLoudSoundIsRepeatedFasterAndHigherThenTheFrogBlinks() {
		untilGameScreen();
		waitForAnim(0);
		loudReads = 4;
		waitFor("the talk back", () -> spoken() > 0 && GameScreen.getCurrAnimId() == 0, 10000);
		assertTrue(animsWhileRecording.contains(12) || animsWhileRecording.contains(13));
		assertTrue(animsWhilePlaying.contains(15));
		// Four loud reads and 19 of the 20 quiet ones went into SoundTouch, which plays them in
		// two thirds of the time.
		double fed = (4 + 19) * Assets.recorder.getBuffSize();
		// With a buffer size of 1000, for example, this is 23,000 samples fed and about 15,333
		// expected, within 5%.
		assertEquals(2 / 3.0, spoken() / fed, 0.05);
		short[] out = speaker.array();
		// Slots past spoken() are zeros and add no crossings. A ratio of 1.5 means about 1.5 ×
		// 0.02 × 10000 = 300 crossings.
		double pitch = crossingsPerSample(out, 0, 10000) / (2.0 / PERIOD);
		assertEquals(1.5, pitch, 0.1);
	}

	@Test
	public void aQuietSoundNeverStartsListening() {
		untilGameScreen();
		amplitude = 10;
		speaking = true;
		runFor(1500);
		// More than 20 reads show that the quiet input was really offered, so the two checks below
		// mean something.
		assertTrue(microphoneReads.get() > 20);
		assertFalse(animsWhileRecording.contains(12));
		assertEquals(0, spoken());
	}

	@Test
	public void nothingIsRecordedWhileASoundPlaysAndRecordingGoesOnOnceItEnds() {
		untilGameScreen();
		touch(170, 330);
		waitFor("the body sound", () -> AudioThread.isAnySoundPlaying, 2000);
		// The main looper stands still, so the sound does not end.
		sleep(600);
		// Counted only after 600 ms. The count must stay the same through the next 1000 ms while
		// the sound plays.
		int reads = microphoneReads.get();
		sleep(1000);
		assertEquals(reads, microphoneReads.get());
		waitFor("the end of the sound", () -> !AudioThread.isAnySoundPlaying, 2000);
		waitFor("recording again", () -> microphoneReads.get() > reads, 2000);
	}

	@Test
	public void aFlingWhileListeningStopsItWithoutPlayingBack() {
		untilGameScreen();
		speaking = true;
		waitForAnim(13);
		fling(160, 420);
		waitForAnim(11);
		// Another 800 ms with no change shows that the fling left no playback pending.
		runFor(800);
		assertEquals(11, GameScreen.getCurrAnimId());
		assertEquals(0, spoken());
	}
}
