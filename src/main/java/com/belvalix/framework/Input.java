/*
 * Queues that screens drain each frame: key presses by code, and touches, drags, releases and
 * flings at frame-buffer positions. Each event's type is one of its class's constants.
 */
package com.belvalix.framework;

import java.util.List;

public interface Input {
	public static class KeyEvent {
		public static final int KEY_DOWN = 0;
		public static final int KEY_UP = 1;

		public int type;
		public int keyCode;
	}

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;
		public static final int FLING = 3;

		public int type;
		/** In frame buffer pixels. */
		public int x, y;
	}

	/** The events since the last call, each handed out once. */
	public List<KeyEvent> getKeyEvents();

	/** The events since the last call, each handed out once. */
	public List<TouchEvent> getTouchEvents();
}
