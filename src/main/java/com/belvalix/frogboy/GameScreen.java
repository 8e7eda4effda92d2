/*
 * Runs the character screen. Each frame, update reads touches and, while Running, advances the
 * animation clock, opens the catalog once after a delay, and hit-tests touches against the five
 * animation buttons, the help button, the scene switch and the character's body parts; finished
 * animations then return to blink or move on to listening. present draws the scene background, the
 * current animation frame from the frame cache and the buttons, or the help page in Help state.
 * Animation state is static and shared with other classes: setCurrAnimId restarts the clock and
 * clears isCurrAnimFinished, and this file only clears that flag, acting on it once it reads true.
 * Recording through AudioThread is switched off while a touch-started animation plays and back on
 * when it returns to blink; the constructor starts the audio thread and dispose stops it.
 */
package com.belvalix.frogboy;

import android.content.res.AssetManager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Input.TouchEvent;
import com.belvalix.framework.Pixmap;
import com.belvalix.framework.Screen;

import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {
	/**
	 * update and present act only on Running and Help.
	 */
	enum GameState {
		Running, Paused, Help
	}

	/**
	 * Seconds since setCurrAnimId last reset it, handed to the frame cache to choose a frame; it
	 * advances only while Running, so animations freeze on the help page.
	 */
	private static float animTime;

	/**
	 * Set in the constructor and used by drawAnimButtons and getFrame.
	 */
	public static Graphics g;

	private static int currAnimId = 0; // 当前正在播放的animId
	/**
	 * Only its length is read here: it fixes the number of animation buttons drawn, and
	 * LoadingScreen uses it to lay them out.
	 */
	public static boolean[] animButtonSwitch = new boolean[5]; // 特殊动画按钮开关状态
	public static boolean isPlayingSpecAnim = false; // 当前正在播放特效动画
	public static int openSpecAnimId; // 开启用户点击按钮后要播放的特效动画id
	/**
	 * Indexes Assets.bg when drawing; ScrollPager sets it when a scene is tapped.
	 */
	public static int scenceId = 0; // 当前背景场景id

	public static AudioThread audioThread; // 录音线程
	public static boolean isCurrAnimFinished = false; // 当前动画播放完成
	public static FrameCache frameCache;
	
	public static ImageButton imageButton0;
	public static ImageButton imageButton1;
	public static ImageButton imageButton2;
	public static ImageButton imageButton3;
	public static ImageButton imageButton4;
	public static ScrollView scrollView;
	public static ViewGroup contentView;
	/**
	 * Chooses which switch image is drawn and whether the switch sends message 0 or 1; this class
	 * only reads it.
	 */
	public static boolean isScenceSwitchOpen;

	AssetManager assets;
	/**
	 * Grows only while isAdShow is true and is compared with Consts.AD_TIME each running frame.
	 */
	private static float adTime = 0;
	/**
	 * Cleared once the catalog has been opened, so adTime stops growing and the catalog opens at
	 * most once per GameScreen.
	 */
	private boolean isAdShow = true;
	private boolean isLeftFace = true; //当前状态

	/**
	 * Counts head taps since the last head fall; see touchActor for how it selects the animation.
	 */
	private int pokeHeadTimes = 0; // 戳头的次数，用于控制音乐

	private Random random;

	/**
	 * Static, so the Running or Help state outlives any one GameScreen instance.
	 */
	public static GameState state = GameState.Running;

	public GameScreen(Game game) {
		super(game);

		g = game.getGraphics();

		// The recording thread lives as long as this screen: started here, stopped in dispose.
		audioThread = new AudioThread();
		audioThread.startThread();

		frameCache = FrameCache.getInstance();
		random = new Random();
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		// These are two separate checks, so when a touch in updateRunning switches to Help, the
		// same batch of events is also passed to updatePaused in that frame.
		if (GameScreen.state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Help)
			updatePaused(touchEvents);
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		animTime += deltaTime;
		if (isAdShow) {
			adTime += deltaTime;
		}
		if (adTime > Consts.AD_TIME) { // 15秒后打开一次插屏广告
			adTime = 0;
			isAdShow = false;
			Frogboy.appCircle.openCatalog(Frogboy.context,
					"YOUR_CATALOG_ID");
		}

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// A fling switches to the fling animation and stops recording. A touch down is
			// hit-tested against the buttons first, then against the character.
			if (event.type == TouchEvent.FLING) {
				Assets.playMusic(Consts.FLING);
				GameScreen.setCurrAnimId(Consts.FLING);
				AudioThread.setRecordSwitch(false);
			} else if (event.type == TouchEvent.TOUCH_DOWN) {
				touchButton(event);
				// While the head fall plays, the buttons still respond but the character ignores
				// taps.
				if (!isInNoTouchFrames())
					touchActor(event);
			}
		}

		// Blink, listening, endListen and talk keep looping until a touch changes them. startListen
		// chains into listening without turning recording back on. Every other animation returns
		// to blink when finished, and body, dog, kiss, eatFly and stone also clear isPlayingSpecAnim.
		switch (currAnimId) {
		case Consts.BLINK:
		case Consts.LISTENING:
		case Consts.END_LISTEN:
		case Consts.TALK:
			break;
		case Consts.BODY:
		case Consts.DOG:
		case Consts.KISS:
		case Consts.EAT_FLY:
		case Consts.STONE:
			if (isCurrAnimFinished) {
				isPlayingSpecAnim = false;
				GameScreen.setCurrAnimId(Consts.BLINK);
				AudioThread.setRecordSwitch(true);
			}
			break;
		case Consts.START_LISTEN:
			if (isCurrAnimFinished) {
				GameScreen.setCurrAnimId(Consts.LISTENING);
			}
			break;
		default:
			if (isCurrAnimFinished) {
				GameScreen.setCurrAnimId(Consts.BLINK);
				AudioThread.setRecordSwitch(true);
			}
			break;
		}
	}

	/**
	 * Only a touch down inside the quit rectangle returns to Running; other touches are dropped.
	 */
	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DOWN) {
				if (event.x > Consts.bQuitX
						&& event.x <= Consts.bQuitX + Consts.bQuitW
						&& event.y > Consts.bQuitY
						&& event.y <= Consts.bQuitY + Consts.bQuitH)
					GameScreen.state = GameState.Running;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Help)
			drawPausedUI();
	}

	private void drawRunningUI() {
		// Drawing order is background, then character frame, then buttons, so each later layer
		// covers the earlier ones.
		Graphics g = game.getGraphics();

		g.drawPixmap(Assets.bg[scenceId], 0, 0);

		// getFrame returns null for an id it has no case for.
		g.drawPixmap(getFrame(currAnimId), 0, 0);

		drawAnimButtons();

		g.drawPixmap(Assets.bHelp, Consts.bHelpX, Consts.bHelpY);
		// The switch shows pressed, over its panel, while the scene picker is open.
		if (isScenceSwitchOpen) {
			g.drawPixmap(Assets.bScenceBg, Consts.bScenceBgX, Consts.bScenceBgY);
			g.drawPixmap(Assets.bScenceSwitchPressed, Consts.bScenceSwitchX, Consts.bScenceSwitchY);
		} else
			g.drawPixmap(Assets.bScenceSwitch, Consts.bScenceSwitchX, Consts.bScenceSwitchY);
	}

	/**
	 * Positions and size come from Consts, filled in by LoadingScreen.loadAnimButton.
	 */
	private void drawAnimButtons() {
		// 绘制5个动画按钮
		for (int i = 0; i < animButtonSwitch.length; i++) {
			g.drawPixmap(Assets.animButton[i], Consts.animButtonX[i],
					Consts.animButtonY[i]);
		}
	}

	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.imgHelp, 0, 0);
		g.drawPixmap(Assets.bQuit, Consts.bQuitX, Consts.bQuitY);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Stops the thread started in the constructor.
		audioThread.stopThread();
	}

	/* ************* util method *************** */
	
	private Pixmap getFrame(int animId) {
		// Maps each animation id to its frame folder name. All use FRAME_DURATION except TALK,
		// which uses TALK_FRAME_DURATION; the last argument is currAnimId, the same as animId in
		// the only call here.
		Pixmap frame = null;
		switch (animId) {
		case Consts.BLINK:
			frame = frameCache.getFrame(g, "blink", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.BODY:
			frame = frameCache.getFrame(g, "body", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.EAT_FLY:
			frame = frameCache.getFrame(g, "eatFly", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.LEFT_EYE:
			frame = frameCache.getFrame(g, "leftEye", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.RIGHT_EYE:
			frame = frameCache.getFrame(g, "rightEye", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.DOG:
			frame = frameCache.getFrame(g, "dog", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.END_LISTEN:
			frame = frameCache.getFrame(g, "endListen", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.FLING:
			frame = frameCache.getFrame(g, "fling", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.HEAD:
			frame = frameCache.getFrame(g, "head", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.HEADFALL:
			frame = frameCache.getFrame(g, "headFall", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.KISS:
			frame = frameCache.getFrame(g, "kiss", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.LISTENING:
			frame = frameCache.getFrame(g, "listening", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.MOUTH:
			frame = frameCache.getFrame(g, "mouth", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.START_LISTEN:
			frame = frameCache.getFrame(g, "startListen", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.STONE:
			frame = frameCache.getFrame(g, "stone", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.TALK:
			frame = frameCache.getFrame(g, "talk", animTime,
					Consts.TALK_FRAME_DURATION, currAnimId);
			break;
		default:
			break;
		}
		return frame;
	}
	
	/**
	 * Every call restarts the animation from its first frame, even when animId equals the current
	 * id, because animTime is zeroed and the finished flag cleared.
	 */
	public static void setCurrAnimId(int animId) {
		GameScreen.currAnimId = animId;
		GameScreen.animTime = 0;
		GameScreen.isCurrAnimFinished = false;
	}
	
	public static int getCurrAnimId() {
		return GameScreen.currAnimId;
	}
	
	// 头部掉落动画期间不响应对角色的点击
	private boolean isInNoTouchFrames() {
		// HEADFALL is the only animation during which taps on the character are ignored.
		return currAnimId == Consts.HEADFALL;
	}
	
	/**
	 * Buttons 0 to 4 start dog, kiss, eatFly, body and stone with their sounds. The tests are
	 * independent, so overlapping rectangles would fire several. After the help button sets Help,
	 * the remaining events in the same batch are still handled as Running.
	 */
	private void touchButton(TouchEvent event) {
		// Every rectangle test here excludes the left and top edges and includes the right and
		// bottom ones: a button at x 400 with width 80 accepts x from just above 400 up to 480.
		// Buttons 0 to 4 set openSpecAnimId to 5 through 9.
		if (event.x > Consts.animButtonX[0]
				&& event.x <= Consts.animButtonX[0] + Consts.animButtonW
				&& event.y > Consts.animButtonY[0]
				&& event.y <= Consts.animButtonY[0] + Consts.animButtonH) {
			GameScreen.isPlayingSpecAnim = true;
			GameScreen.openSpecAnimId = 5;
			isLeftFace = !isLeftFace;
			Assets.playMusic(Consts.DOG);
			GameScreen.setCurrAnimId(Consts.DOG);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[1]
				&& event.x <= Consts.animButtonX[1] + Consts.animButtonW
				&& event.y > Consts.animButtonY[1]
				&& event.y <= Consts.animButtonY[1] + Consts.animButtonH) {
			GameScreen.isPlayingSpecAnim = true;
			GameScreen.openSpecAnimId = 6;
			Assets.playMusic(Consts.KISS);
			GameScreen.setCurrAnimId(Consts.KISS);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[2]
				&& event.x <= Consts.animButtonX[2] + Consts.animButtonW
				&& event.y > Consts.animButtonY[2]
				&& event.y <= Consts.animButtonY[2] + Consts.animButtonH) {
			GameScreen.isPlayingSpecAnim = true;
			GameScreen.openSpecAnimId = 7;
			Assets.playMusic(Consts.EAT_FLY);
			GameScreen.setCurrAnimId(Consts.EAT_FLY);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[3]
				&& event.x <= Consts.animButtonX[3] + Consts.animButtonW
				&& event.y > Consts.animButtonY[3]
				&& event.y <= Consts.animButtonY[3] + Consts.animButtonH) {
			GameScreen.isPlayingSpecAnim = true;
			GameScreen.openSpecAnimId = 8;
			Assets.playMusic(Consts.BODY);
			GameScreen.setCurrAnimId(Consts.BODY);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[4]
				&& event.x <= Consts.animButtonX[4] + Consts.animButtonW
				&& event.y > Consts.animButtonY[4]
				&& event.y <= Consts.animButtonY[4] + Consts.animButtonH) {
			GameScreen.isPlayingSpecAnim = true;
			GameScreen.openSpecAnimId = 9;
			Assets.playMusic(Consts.STONE);
			GameScreen.setCurrAnimId(Consts.STONE);
			AudioThread.setRecordSwitch(false);
		}
		
		if (event.x > Consts.bHelpX
				&& event.x <= Consts.bHelpX + Consts.bHelpW
				&& event.y > Consts.bHelpY
				&& event.y <= Consts.bHelpY + Consts.bHelpH) {
			GameScreen.state = GameState.Help;
		}

		// The scene switch opens the picker (message 1), or closes it (message 0) while open.
		if (event.x > Consts.bScenceSwitchX
				&& event.x <= Consts.bScenceSwitchX + Consts.bScenceSwitchW
				&& event.y > Consts.bScenceSwitchY
				&& event.y <= Consts.bScenceSwitchY + Consts.bScenceSwitchH) {
			// isScenceSwitchOpen is not changed here; it only decides which message is sent.
			Frogboy.mHandler.sendEmptyMessage(isScenceSwitchOpen ? 0 : 1);
		}
	}
	
	/**
	 * The five rectangles are fixed pixel coordinates. Their y ranges do not overlap, so a touch
	 * matches at most one part.
	 */
	private void touchActor(TouchEvent event) {
		// 用户点击“身体”部位
		if (event.x > 54 && event.x <= 286 && event.y > 300 && event.y <= 357) {
			setCurrAnimId(Consts.BODY);
			Assets.playMusic(Consts.BODY);
			AudioThread.setRecordSwitch(false);
		}
		// 用户点击“头部”部位
		if (event.x > 122 && event.x <= 208 && event.y > 137 && event.y <= 173) {
			// The test uses the count from before the increment: taps one to three see 0, 1 and 2
			// and play the head animation, the fourth sees 3 and plays the head fall, then the
			// count goes back to 0.
			if (pokeHeadTimes++ > 2) {
				Assets.playMusic(Consts.HEADFALL);
				setCurrAnimId(Consts.HEADFALL);
				pokeHeadTimes = 0;
			} else {
				Assets.playMusic(Consts.HEAD);
				setCurrAnimId(Consts.HEAD);
			}
			AudioThread.setRecordSwitch(false);
		}
		// 用户点击“嘴巴”部位
		if (event.x > 103 && event.x <= 213 && event.y > 245 && event.y <= 275) {
			Assets.playMusic(Consts.MOUTH);
			setCurrAnimId(Consts.MOUTH);
			AudioThread.setRecordSwitch(false);
		}
		// 用户点击“左眼”部位
		if (event.x > 108 && event.x <= 141 && event.y > 199 && event.y <= 226) {
			Assets.playMusic(Consts.LEFT_EYE);
			setCurrAnimId(Consts.LEFT_EYE);
			AudioThread.setRecordSwitch(false);
		}
		// 用户点击“右眼”部位
		if (event.x > 178 && event.x <= 208 && event.y > 199 && event.y <= 225) {
			Assets.playMusic(Consts.RIGHT_EYE);
			setCurrAnimId(Consts.RIGHT_EYE);
			AudioThread.setRecordSwitch(false);
		}
	}
}
