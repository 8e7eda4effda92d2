/*
 * Loads asset pictures as AndroidPixmaps and draws them through one Canvas bound to the frame
 * buffer. Every draw lands in the buffer that the render view later scales to the screen; drawing
 * is unscaled and clipped at the buffer's edges.
 */
package com.belvalix.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.belvalix.framework.Graphics;
import com.belvalix.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
	private final AssetManager assets;
	private final Bitmap frameBuffer;
	private final Canvas canvas;

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		// A picture with alpha keeps it: the decoder takes RGB_565 only for opaque ones.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null for data it cannot decode rather than throwing, so that
			// case gets the same exception as a read failure.
			if (bitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
			return new AndroidPixmap(bitmap);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
	}

	public void drawPixmap(Pixmap pixmap, int x, int y) {
		// Accepts only pixmaps made by newPixmap; any other Pixmap throws ClassCastException.
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	public int getWidth() {
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
