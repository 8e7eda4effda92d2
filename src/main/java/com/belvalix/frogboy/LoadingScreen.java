/*
 * Loads every image, sound and audio device at construction, fills the Consts frame-count and
 * duration tables, and computes button positions from the loaded images and the screen size. It
 * then shows the logo until more than three seconds have passed and replaces itself with a new
 * GameScreen. GameScreen's drawing and hit tests read the Consts values and Assets set here, so
 * init must finish before GameScreen is created.
 */
package com.belvalix.frogboy;

import android.app.Activity;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Graphics.PixmapFormat;
import com.belvalix.framework.Screen;

public class LoadingScreen extends Screen {
	/**
	 * Seconds this screen has been updating.
	 */
	float logoTime;
	Activity context;

	public LoadingScreen(Game game, Activity context) {
		super(game);
		this.context = context;

		// All loading runs synchronously here, before the first update or present.
		init();
	}

	public void init() {
		Graphics g = game.getGraphics();
		loadBg(g);

		Assets.logo = g.newPixmap("logo.png", PixmapFormat.RGB565);
		Assets.bScenceSwitch = g.newPixmap("buttons/scenceSwitch.png", PixmapFormat.RGB565);
		Assets.bScenceSwitchPressed = g.newPixmap("buttons/scenceSwitchPressed.png", PixmapFormat.RGB565);
		Assets.bScenceBg = g.newPixmap("buttons/scenceBg.png", PixmapFormat.RGB565);
		Assets.bHelp = g.newPixmap("buttons/helpB.png", PixmapFormat.RGB565);
		Assets.imgHelp = g.newPixmap("help.png", PixmapFormat.RGB565);
		Assets.bQuit = g.newPixmap("buttons/quit.png", PixmapFormat.RGB565);
		loadAnimButton(g);

		loadArrayData(Consts.BLINK, Consts.blinkNum);
		loadArrayData(Consts.BODY, Consts.bodyNum);
		loadArrayData(Consts.HEAD, Consts.headNum);
		loadArrayData(Consts.MOUTH, Consts.mouthNum);
		loadArrayData(Consts.LEFT_EYE, Consts.leftEyeNum);
		loadArrayData(Consts.RIGHT_EYE, Consts.rightEyeNum);
		loadArrayData(Consts.DOG, Consts.dogNum);
		loadArrayData(Consts.KISS, Consts.kissNum);
		loadArrayData(Consts.EAT_FLY, Consts.eatFlyNum);
		loadArrayData(Consts.STONE, Consts.stoneNum);
		loadArrayData(Consts.HEADFALL, Consts.headFallNum);
		loadArrayData(Consts.FLING, Consts.flingNum);
		loadArrayData(Consts.START_LISTEN, Consts.startListenNum);
		// Listening uses a fixed count of 3 frames instead of a Consts value.
		loadArrayData(Consts.LISTENING, 3);
		loadArrayData(Consts.END_LISTEN, Consts.endListenNum);
		loadArrayData(Consts.TALK, Consts.talkNum);

		Assets.headSound = game.getAudio().newMusic("sounds/head.wav");
		Assets.mouthSound = game.getAudio().newMusic("sounds/mouth.wav");
		Assets.bodySound = game.getAudio().newMusic("sounds/body.wav");
		Assets.leftEyeSound = game.getAudio().newMusic("sounds/leftEye.wav");
		Assets.rightEyeSound = game.getAudio().newMusic("sounds/rightEye.wav");
		Assets.dogSound = game.getAudio().newMusic("sounds/dog.wav");
		Assets.eatFlySound = game.getAudio().newMusic("sounds/eatFly.wav");
		Assets.headFallSound = game.getAudio().newMusic("sounds/headFall.wav");
		Assets.kissSound = game.getAudio().newMusic("sounds/kiss.wav");
		Assets.stoneSound = game.getAudio().newMusic("sounds/stone.wav");
		Assets.flingSound = game.getAudio().newMusic("sounds/fling.wav");

		Assets.device = game.getAudio().newAudioDevice(44100, true);
		// Playback device and recorder are created with the same arguments.
		Assets.recorder = game.getAudio().newAudioRecorder(44100, true);

		Assets.soundTouch = new SoundTouch();
		System.loadLibrary("gdx");
	
		// The switch sits 15 pixels from the right edge and 5 from the top; on a 480-pixel-wide
		// screen with a 60-pixel switch, x is 405.
		Consts.bScenceSwitchX = g.getWidth() - Assets.bScenceSwitch.getWidth()-15;
		Consts.bScenceSwitchY = 5;
		Consts.bScenceSwitchW = Assets.bScenceSwitch.getWidth();
		Consts.bScenceSwitchH = Assets.bScenceSwitch.getHeight();
		
		// The scene panel is right-aligned and placed directly below the switch.
		Consts.bScenceBgX = g.getWidth() - Assets.bScenceBg.getWidth();
		Consts.bScenceBgY = Consts.bScenceSwitchY + Consts.bScenceSwitchH;

		Consts.bHelpW = Assets.bHelp.getWidth();
		Consts.bHelpH = Assets.bHelp.getHeight();
		
		Consts.bQuitW = Assets.bQuit.getWidth();
		Consts.bQuitH = Assets.bQuit.getHeight();
		// The quit button sits 5 pixels in from the right edge and 5 from the top.
		Consts.bQuitX = g.getWidth() - Consts.bQuitW -5;
		Consts.bQuitY = 5;

		// Starts on animation id 0 with a fresh clock.
		GameScreen.setCurrAnimId(0);
	}

	/**
	 * Uses button 0's width and height for all five. The gap is a quarter of the height (>> 2),
	 * and the stack of five buttons and four gaps is centred vertically, then moved 5 pixels down.
	 * Example: height 80 gives gap 20 and a stack of 480; on an 800-pixel screen the top is (800 -
	 * 480) / 2 + 5 = 165, so the buttons start at 165, 265, 365, 465 and 565, each right-aligned
	 * at screen width minus button width.
	 */
	private void loadAnimButton(Graphics g) {
		int i;
		for (i = 0; i < 5; i++) {
			Assets.animButton[i] = g.newPixmap("buttons/animB" + i + ".png",PixmapFormat.RGB565);
		}

		Consts.animButtonW = Assets.animButton[0].getWidth();
		Consts.animButtonH = Assets.animButton[0].getHeight();

		Consts.bInterval = Consts.animButtonH >> 2; // 按钮之间的间隔

		// 设置按钮在屏幕上的位置
		for (i = 0; i < GameScreen.animButtonSwitch.length; i++) {
			Consts.animButtonX[i] = g.getWidth() - Consts.animButtonW;
			Consts.animButtonY[i] = ((g.getHeight() - (Consts.animButtonH * 5 + Consts.bInterval * 4)) >> 1) + 5// 5个按钮距离顶端的距离
					+ (Consts.animButtonH + Consts.bInterval) * i;
		}
	}

	/**
	 * Loads bg0.png up to one less than Assets.bg.length, in index order, so scenceId matches the
	 * file number.
	 */
	private void loadBg(Graphics g) {
		for (int i = 0; i < Assets.bg.length; i++) {
			Assets.bg[i] = g.newPixmap("animations/bg/bg" + i + ".png",
					PixmapFormat.RGB565);
		}
	}

	/**
	 * Records how many frames an animation has and its total length, frame count times
	 * FRAME_DURATION; 10 frames take ten times FRAME_DURATION.
	 */
	private void loadArrayData(int animId, int frameNum) {
		Consts.frameNum[animId] = frameNum;
		Consts.time[animId] = frameNum * Consts.FRAME_DURATION;// 总时间
	}

	@Override
	public void update(float deltaTime) {
		logoTime += deltaTime;
		if (logoTime > 3) {
			game.setScreen(new GameScreen(game));
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// Draws nothing while the logo is null.
		if (Assets.logo != null) {
			g.drawPixmap(Assets.logo, 0, 0);
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
