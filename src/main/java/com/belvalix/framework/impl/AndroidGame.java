/*
 * The frame buffer is made first because the render view and graphics both draw through it. The
 * render thread reads screen every frame while lifecycle calls and setScreen replace it, hence
 * volatile. onResume resumes the screen before the thread starts, and onPause joins the thread
 * before pausing the screen, disposing it only when finishing.
 */
package com.belvalix.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belvalix.framework.Audio;
import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Input;
import com.belvalix.framework.Screen;
import com.belvalix.frogboy.R;

/**
 * Full-screen activity that renders the current screen into a 320x480 portrait frame buffer.
 */
public abstract class AndroidGame extends Activity implements Game {
	public static final int FRAME_WIDTH = 320, FRAME_HEIGHT = 480;

	AndroidFastRenderView renderView;
	Bitmap frameBuffer;
	Graphics graphics;
	Audio audio;
	Input input;
	volatile Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// ARGB_8888, so RGB_565 pictures are converted as they are drawn into it.
		frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		input = new AndroidInput(this, renderView, FRAME_WIDTH, FRAME_HEIGHT);

		// Subclasses look their views up right after this; the render view stays behind them.
		setContentView(R.layout.main);
		((ViewGroup) findViewById(R.id.lunar)).addView(renderView, 0);
		// Set last, so the start screen can already use graphics, audio, input and the inflated
		// views.
		screen = getStartScreen();
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	public Input getInput() {
		return input;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Audio getAudio() {
		return audio;
	}

	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		// The new screen runs one zero-length update before it becomes current, so the render
		// thread never presents it without one.
		screen.update(0);
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public Bitmap getFrameBuffer() {
		return frameBuffer;
	}
}
