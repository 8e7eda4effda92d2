/*
 * A loaded picture whose size screens use to place it.
 */
package com.belvalix.framework;

public interface Pixmap {
	public int getWidth();

	public int getHeight();
}
