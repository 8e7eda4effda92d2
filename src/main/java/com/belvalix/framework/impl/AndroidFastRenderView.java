/*
 * resume starts a fresh render thread, and pause clears the flag and joins that thread. The two
 * calls must alternate, and no frame is drawn after pause returns.
 */
package com.belvalix.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: update and present the current screen, then draw the
 * frame buffer scaled to the view.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	private final AndroidGame game;
	private final Bitmap frameBuffer;
	private final SurfaceHolder holder;
	private Thread renderThread;
	/**
	 * Volatile so the render thread sees pause's write and leaves its loop.
	 */
	private volatile boolean running;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this, "render");
		renderThread.start();
	}

	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			// Seconds since the previous pass: 16,666,667 ns gives about 0.0167 s, and the first
			// pass is near zero.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();

			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().present(deltaTime);

			Canvas canvas = holder.lockCanvas();
			if (canvas == null) {
				// No surface yet: wait about one display frame instead of spinning.
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
				continue;
			}
			// The locked canvas's bounds cover the whole surface, so the 320x480 buffer is
			// stretched to fill it without keeping its aspect ratio.
			canvas.getClipBounds(dstRect);
			canvas.drawBitmap(frameBuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		while (true) {
			try {
				renderThread.join();
				return;
			} catch (InterruptedException e) {
			}
		}
	}
}
