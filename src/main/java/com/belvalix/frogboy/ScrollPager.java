/*
 * Touch listener for the scrolling scene picker. A touch released at the same y where it went down
 * counts as a tap: it sets GameScreen.scenceId from the touched view's id and sends message 0. Any
 * other release snaps the scroll to the page of display height that holds the view's midpoint,
 * using a Scroller with overshoot that a self-reposting Runnable steps. Every touch event first
 * stops a snap in progress.
 */
package com.belvalix.frogboy;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ScrollView;
import android.widget.Scroller;

public class ScrollPager implements View.OnTouchListener {

	private ScrollView mScrollView;
	private ViewGroup mContentView;

	private float keyDownY;
	private Scroller scroller;
	private Runnable task;

	public ScrollPager(ScrollView aScrollView, ViewGroup aContentView) {
		mScrollView = aScrollView;
		mContentView = aContentView;
		scroller = new Scroller(mScrollView.getContext(),
				new OvershootInterpolator());
		// Moves the scroller one step, applies its y, and posts itself again until the scroll is
		// finished.
		task = new Runnable() {
			@Override
			public void run() {
				scroller.computeScrollOffset();
				mScrollView.scrollTo(0, scroller.getCurrY());
				if (!scroller.isFinished()) {
					mScrollView.post(this);
				}
			}
		};

	}
	
	public ScrollPager() {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any new touch cancels a running snap so the finger takes over.
		scroller.forceFinished(true);
		mScrollView.removeCallbacks(task);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			keyDownY = event.getY();
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 按下位置与放下位置相同看作是点击事件
			if (event.getY() == keyDownY) {
				switch (v.getId()) {
				case R.id.bg0:
					GameScreen.scenceId = 0;
					break;
				case R.id.bg1:
					GameScreen.scenceId = 1;
					break;
				case R.id.bg2:
					GameScreen.scenceId = 2;
					break;
				case R.id.bg3:
					GameScreen.scenceId = 3;
					break;
				case R.id.bg4:
					GameScreen.scenceId = 4;
					break;
				}

				Frogboy.mHandler.sendEmptyMessage(0);
				return true;
			} else {

				int displayHeight = mScrollView.getHeight();
				int contentTop = mContentView.getPaddingTop();
				int contentBottom = mContentView.getHeight()
						- mContentView.getPaddingBottom();
				int lastPageTop = contentBottom - displayHeight;

				int currScrollY = mScrollView.getScrollY();

				// 我们用视图的中点所在页的偏移量来决定滚动到哪个项目
				int currScrollMiddleY = currScrollY + displayHeight / 2
						- contentTop;
				int nextPage = currScrollMiddleY / displayHeight;
				int nextPageTop = contentTop + nextPage * displayHeight;

				int dy = Math.max(Math.min(lastPageTop, nextPageTop),
						contentTop) - currScrollY;
				scroller.startScroll(0, currScrollY, 0, dy, 500);
				mScrollView.post(task);

				return true;
			}
		}
		// Down and move events return false, so the ScrollView still handles them and scrolls
		// normally.
		return false;

	}
}
