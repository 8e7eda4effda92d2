/*
 * Loads pictures and draws them unscaled onto a fixed-size frame buffer, whose size getWidth and
 * getHeight report.
 */
package com.belvalix.framework;

public interface Graphics {
	public static enum PixmapFormat {
		RGB565
	}

	/**
	 * Loads a picture from the assets.
	 */
	public Pixmap newPixmap(String fileName, PixmapFormat format);

	/**
	 * Draws the whole pixmap with its top left corner at x, y of the frame buffer.
	 */
	public void drawPixmap(Pixmap pixmap, int x, int y);

	public int getWidth();

	public int getHeight();
}
