/*
 * Each test starts the game through FrogboyDriver and checks only what shows from outside: the
 * current screen, the animation id, which sounds play, frame-buffer colours, the recording switch
 * and log entries. Every wait is bounded, so a stuck game fails naming what it waited for.
 */
package com.belvalix.frogboy;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;

import com.belvalix.framework.Graphics;
import com.belvalix.framework.Music;
import com.belvalix.framework.Pixmap;
import com.belvalix.framework.impl.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The game's jobs: start, loading, pokes, buttons, fling, help and the catalog. */
@RunWith(RobolectricTestRunner.class)
public class FrogboyTest extends FrogboyDriver {
	@Test
	public void startInflatesTheLayoutAndOpensOnTheLoadingScreen() {
		assertTrue(frogboy.getCurrentScreen() instanceof LoadingScreen);
		assertSame(renderView().getParent(), frogboy.findViewById(R.id.lunar));
		// The scroll container starts hidden, and the views cached in static fields must be the
		// ones in this layout.
		assertEquals(View.GONE, Frogboy.scrollRelative.getVisibility());
		assertSame(Frogboy.scrollView, frogboy.findViewById(R.id.scroll_view));
		assertSame(Frogboy.contentView, frogboy.findViewById(R.id.content));
		for (int id : new int[] { R.id.bg0, R.id.bg1, R.id.bg2, R.id.bg3, R.id.bg4 })
			assertEquals(Frogboy.contentView, frogboy.findViewById(id).getParent());
		assertSame(Frogboy.adMobView, frogboy.findViewById(R.id.adView));
		assertSame(Frogboy.adMMView, frogboy.findViewById(R.id.mmadView));
		assertSame(Frogboy.adIMView, frogboy.findViewById(R.id.imAdview));
		assertFalse(ShadowLog.getLogsForTag("MobclickAgent").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("FlurryAgent").isEmpty());
	}

	@Test
	public void loadingShowsTheLogoAndSwitchesToTheGameAfterThreeSeconds() {
		waitFor("the logo", () -> shows(160, 20, 0x006400), 2000);
		assertEquals(260, Consts.animButtonX[4]);
		assertEquals(365, Consts.animButtonY[4]);
		assertEquals(255, Consts.bQuitX);
		untilGameScreen();
		// Measured from before the activity was built, so the loading screen lasts at least 3 s.
		assertTrue(System.currentTimeMillis() - startedAt >= 3000);
		// The game draws the background, the blinking frog and the buttons.
		waitFor("the game's frame", () -> shows(20, 450, 0x87ceeb) && shows(160, 240, 0x32cd32)
				&& shows(262, 67, 0x8b4513), 2000);
	}

	@Test
	public void pokingEachPartPlaysItsAnimationAndSoundThenBlinksAndRecordsAgain() {
		untilGameScreen();
		// Each row is the x, y of a poke in frame pixels and the animation id it starts; sounds
		// lists the matching sound in the same order.
		int[][] pokes = { { 170, 330, 1 }, { 165, 155, 2 }, { 158, 260, 3 }, { 124, 212, 4 }, { 193, 212, 5 } };
		Music[] sounds = { Assets.bodySound, Assets.headSound, Assets.mouthSound, Assets.leftEyeSound,
				Assets.rightEyeSound };
		for (int i = 0; i < pokes.length; i++) {
			touch(pokes[i][0], pokes[i][1]);
			waitForAnim(pokes[i][2]);
			assertTrue(playing(sounds[i]));
			// Recording is off while the poke's sound plays, and back on once the frog blinks
			// again (animation 0).
			assertFalse(AudioThread.recordSwitch);
			waitFor("blink and recording", () -> GameScreen.getCurrAnimId() == 0 && AudioThread.recordSwitch, 4000);
		}
	}

	@Test
	public void theFourthHeadPokePlaysHeadFallWhichIgnoresPokes() {
		untilGameScreen();
		// Three head pokes play animation 2; the fourth plays the fall, animation 10.
		for (int i = 0; i < 3; i++)
			touch(165, 155);
		waitForAnim(2);
		touch(165, 155);
		waitForAnim(10);
		assertTrue(playing(Assets.headFallSound));
		// A body poke during the fall, given 300 ms, neither changes the animation nor starts the
		// body sound.
		touch(170, 330);
		runFor(300);
		assertEquals(10, GameScreen.getCurrAnimId());
		assertFalse(playing(Assets.bodySound));
		waitForAnim(0);
		// The count starts again after the fall.
		touch(165, 155);
		waitForAnim(2);
	}

	@Test
	public void theFiveButtonsStartTheirAnimations() {
		untilGameScreen();
		// Buttons from top to bottom start animations 6, 7, 8, 1 and 9 with the sounds listed;
		// each is touched as soon as the previous animation has started.
		int[] anims = { 6, 7, 8, 1, 9 };
		Music[] sounds = { Assets.dogSound, Assets.kissSound, Assets.eatFlySound, Assets.bodySound,
				Assets.stoneSound };
		for (int i = 0; i < 5; i++) {
			touch(290, Consts.animButtonY[i] + 30);
			waitForAnim(anims[i]);
			assertTrue(playing(sounds[i]));
			assertTrue(GameScreen.isPlayingSpecAnim);
		}
		// Stone gets up to 5 s to finish; only then are the special-animation flag and recording
		// checked.
		waitFor("blink after stone", () -> GameScreen.getCurrAnimId() == 0, 5000);
		assertFalse(GameScreen.isPlayingSpecAnim);
		assertTrue(AudioThread.recordSwitch);
	}

	@Test
	public void aFlingPlaysFlingAndStopsRecording() {
		untilGameScreen();
		fling(160, 420);
		waitForAnim(11);
		assertTrue(playing(Assets.flingSound));
		assertFalse(AudioThread.recordSwitch);
		waitFor("blink and recording", () -> GameScreen.getCurrAnimId() == 0 && AudioThread.recordSwitch, 4000);
	}

	@Test
	public void helpShowsItsPictureAndQuitReturnsWhileTheRecorderSleeps() {
		untilGameScreen();
		// The top-left touch at 35, 25 opens help; the top-right one at 285, 25 later quits it.
		touch(35, 25);
		waitFor("help", () -> GameScreen.state == GameScreen.GameState.Help, 2000);
		waitFor("the help picture", () -> shows(20, 450, 0xfffacd) && shows(257, 7, 0xb22222), 2000);
		// 500 ms lets a read already under way finish; then 1000 ms with no new read shows the
		// recorder sleeping.
		runFor(500);
		int reads = microphoneReads.get();
		runFor(1000);
		assertEquals(reads, microphoneReads.get());
		touch(285, 25);
		waitFor("the game", () -> GameScreen.state == GameScreen.GameState.Running, 2000);
		waitFor("the recorder", () -> microphoneReads.get() > reads, 2000);
	}

	@Test
	public void theCatalogOpensOnceAfterFifteenSecondsOfPlay() {
		untilGameScreen();
		long start = System.currentTimeMillis();
		waitFor("the catalog", () -> !ShadowLog.getLogsForTag("AppCircle").isEmpty(), 17000);
		// Measured from reaching the game screen; 14500 leaves 500 ms of slack under the fifteen
		// seconds.
		assertTrue(System.currentTimeMillis() - start >= 14500);
		assertEquals(1, ShadowLog.getLogsForTag("AppCircle").size());
	}

	@Test
	public void frameCacheStreamsTheFramesInOrderAndStartsAgainAtTheEnd() {
		// Still on the loading screen, which has set the frame counts; no game screen draws yet.
		Bitmap target = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		Graphics g = new AndroidGraphics(frogboy.getAssets(), target);
		FrameCache cache = new FrameCache();
		List<Integer> shown = new ArrayList<>();
		// Step n asks for time n * 0.13 + 0.01 s at 0.13 s a frame. The expected list shows frame
		// 0 twice, then 1 to 8, and frames 0 and 1 again after the end at step 10.
		for (int step = 0; step < 12; step++) {
			if (step == 10)
				assertTrue(GameScreen.isCurrAnimFinished);
			// Body frame n is coloured 0x008080 + n.
			g.drawPixmap(cache.getFrame(g, "body", step * 0.13f + 0.01f, 0.13f, 1), 0, 0);
			// The blue channel minus 0x80 gives the body frame number n.
			shown.add((target.getPixel(160, 240) & 0xff) - 0x80);
		}
		assertEquals(List.of(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 0, 1), shown);
		// Another animation starts from its first frame.
		g.drawPixmap(cache.getFrame(g, "head", 0.01f, 0.13f, 2), 0, 0);
		assertEquals(0xffffa500, target.getPixel(160, 240));
	}

	@Test
	public void helpersForOtherCallers() {
		Graphics g = frogboy.getGraphics();
		Pixmap[] frames = { PixmapSDUtils.loadPngFromSD(g, "talk", "0"), PixmapSDUtils.loadPngFromSD(g, "talk", "1"),
				PixmapSDUtils.loadPngFromSD(g, "talk", "2") };
		assertEquals(320, frames[0].getWidth());
		Animation animation = new Animation(0.13f, frames);
		// At 0.13 s a frame, 0.30 s is frame 2 (0.30 / 0.13 = 2.3), and non-looping 9 s stays on
		// the last frame. Looping 0.53 s is 4.07 frames, and 4 % 3 = 1.
		assertSame(frames[2], animation.getKeyFrame(0.30f, Animation.ANIMATION_NONLOOPING, 3));
		assertSame(frames[2], animation.getKeyFrame(9f, Animation.ANIMATION_NONLOOPING, 3));
		assertSame(frames[1], animation.getKeyFrame(0.53f, Animation.ANIMATION_LOOPING, 3));
		float[] played = { 0 };
		Assets.playSound(volume -> played[0] = volume);
		assertEquals(1f, played[0], 0);
	}
}
