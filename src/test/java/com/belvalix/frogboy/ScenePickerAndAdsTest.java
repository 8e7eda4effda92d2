/*
 * Drives the game through FrogboyDriver's touches and waits, then checks the static views and
 * flags on Frogboy and GameScreen. The picker tests tap the switch, then tap a scene button or
 * drag the scroll view and step the main looper until the snap settles. The banner test calls
 * RedAdListener's callbacks by hand and reads MobclickAgent's log lines back through ShadowLog.
 */
package com.belvalix.frogboy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvalix.ads.RedAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The scene picker that the scene switch opens, and the three banners. */
@RunWith(RobolectricTestRunner.class)
public class ScenePickerAndAdsTest extends FrogboyDriver {
	/**
	 * Every picker test starts here; it waits for both GameScreen's flag and the visible scroll
	 * container before any button is pressed.
	 */
	void openPicker() {
		untilGameScreen();
		touch(273, 25);
		waitFor("the picker", () -> GameScreen.isScenceSwitchOpen
				&& Frogboy.scrollRelative.getVisibility() == View.VISIBLE, 2000);
	}

	/** A press and a release on the view, dy apart. */
	static void press(View view, int dy) {
		// Both events share one down time and one x; the up comes 100 ms later at y 70 + dy. No
		// ACTION_MOVE is sent, so dy only moves the release point.
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 70, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 70 + dy, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
	}

	@Test
	public void theSceneSwitchOpensThePickerAndATapPicksTheScene() {
		openPicker();
		waitFor("the pressed switch over its panel", () -> shows(250, 10, 0xffd700) && shows(200, 100, 0x3c3c3c), 2000);
		press(Frogboy.imageButton3, 0);
		// This is asserted with no wait, so the button must set scenceId while the touch is being
		// dispatched.
		assertEquals(3, GameScreen.scenceId);
		waitFor("the picker to close", () -> !GameScreen.isScenceSwitchOpen
				&& Frogboy.scrollRelative.getVisibility() != View.VISIBLE, 2000);
		waitFor("background 3", () -> shows(20, 450, 0x800080) && shows(250, 10, 0x191970), 2000);
	}

	@Test
	public void aDragSnapsToThePageUnderTheMiddle() {
		openPicker();
		runFor(100);
		assertEquals(150, Frogboy.scrollView.getHeight());
		// The middle of the 150-pixel view is then at 235 + 75 = 310, and without ACTION_MOVE the
		// scroll stays at 235 until the snap moves it.
		Frogboy.scrollView.scrollTo(0, 235);
		press(Frogboy.scrollView, -40);
		// The snap reposts itself until its 500 ms are over: step Robolectric's clock between runs.
		for (int i = 0; i < 50; i++) {
			// runOneTask runs one queued task and SystemClock.sleep moves Robolectric's clock, so
			// 50 × 16 ms = 800 ms outlasts the 500 ms snap.
			shadowOf(Looper.getMainLooper()).runOneTask();
			SystemClock.sleep(16);
		}
		// The middle, 310, is on page 2, whose top is at 300.
		assertEquals(300, Frogboy.scrollView.getScrollY());
	}

	@Test
	public void bannersRankAdMobOverMillennialOverInMobi() {
		// The stand-in AdMob reaches no server and fails, handing its slot to Millennial.
		waitFor("Millennial", () -> Frogboy.adMMView.isShown(), 2000);
		assertFalse(Frogboy.adMobView.isShown());
		assertFalse(Frogboy.adIMView.isShown());
		// A new listener still changes Frogboy's static banners, so its callbacks act on those
		// shared views.
		RedAdListener sdk = new RedAdListener();
		sdk.MMAdFailed(Frogboy.adMMView);
		assertTrue(Frogboy.adIMView.isShown());
		sdk.onReceiveAd(Frogboy.adMobView);
		assertTrue(Frogboy.adMobView.isShown());
		assertFalse(Frogboy.adIMView.isShown());
		// Late ads never cover AdMob's.
		sdk.MMAdReturned(Frogboy.adMMView);
		sdk.onAdRequestCompleted(Frogboy.adIMView);
		assertTrue(Frogboy.adMobView.isShown());
		assertFalse(Frogboy.adMMView.isShown());
		assertFalse(Frogboy.adIMView.isShown());
		// The error code may be null. Afterwards Millennial, which returned earlier, wins over
		// InMobi even though InMobi completed later.
		sdk.onFailedToReceiveAd(Frogboy.adMobView, null);
		sdk.onAdRequestCompleted(Frogboy.adIMView);
		assertTrue(Frogboy.adMMView.isShown());
		assertFalse(Frogboy.adIMView.isShown());

		sdk.onLeaveApplication(Frogboy.adMobView);
		sdk.MMAdClickedToNewBrowser(Frogboy.adMMView);
		sdk.onShowAdScreen(Frogboy.adIMView);
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			logged.add(item.msg);
		assertTrue(logged.containsAll(List.of("event admob", "event Millenial Media", "event inmobi")));
	}
}
