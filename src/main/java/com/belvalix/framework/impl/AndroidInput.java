/*
 * The listeners append events on the main thread under this object's lock, and each getter swaps
 * in a fresh list. The game thread therefore gets each event once and never iterates a list that
 * is still growing. Every touch also goes to a GestureDetector, so a fling arrives as its own
 * down, drags and up, followed by one FLING at the release point.
 */
package com.belvalix.framework.impl;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belvalix.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, flings and key presses on the main thread and hands them to the
 * game thread, with touch positions scaled from the view to the frame buffer.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	private final View view;
	private final int frameWidth, frameHeight;
	private final GestureDetector gestureDetector;
	private List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	private List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

	public AndroidInput(Context context, View view, int frameWidth, int frameHeight) {
		this.view = view;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				addTouch(TouchEvent.FLING, e2);
				return true;
			}
		});
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		// Focus lets the view receive key events.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			addTouch(TouchEvent.TOUCH_DOWN, event);
			break;
		case MotionEvent.ACTION_MOVE:
			addTouch(TouchEvent.TOUCH_DRAGGED, event);
			break;
		case MotionEvent.ACTION_UP:
		// Cancel counts as a release so a screen never sees a finger left down.
		case MotionEvent.ACTION_CANCEL:
			addTouch(TouchEvent.TOUCH_UP, event);
			break;
		}
		gestureDetector.onTouchEvent(event);
		// Consuming the down keeps the rest of the gesture coming to this view.
		return true;
	}

	private synchronized void addTouch(int type, MotionEvent event) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		// View to frame: in a 640x960 view a touch at 320, 480 becomes 160, 240, truncated toward
		// zero.
		touchEvent.x = (int) (event.getX() * frameWidth / view.getWidth());
		touchEvent.y = (int) (event.getY() * frameHeight / view.getHeight());
		touchEvents.add(touchEvent);
	}

	public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// ACTION_MULTIPLE batches are skipped; any other action except DOWN counts as KEY_UP.
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
			return false;
		KeyEvent keyEvent = new KeyEvent();
		keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN
				: KeyEvent.KEY_UP;
		keyEvent.keyCode = keyCode;
		keyEvents.add(keyEvent);
		// false lets the view and activity still handle the key.
		return false;
	}

	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = touchEvents;
		touchEvents = new ArrayList<TouchEvent>();
		return events;
	}

	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = keyEvents;
		keyEvents = new ArrayList<KeyEvent>();
		return events;
	}
}
