package com.letv.tv.web;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The purchase page's pointer, moved by the remote's arrows: a point over the page that moves by the
 * given steps; past the page's edge the page scrolls instead. OK taps the page at that point.
 */
class ScrollHelper {
	private final PurchasesWebActivity activity;
	private int x = -1;
	private int y = -1;

	ScrollHelper(PurchasesWebActivity activity) {
		this.activity = activity;
	}

	/** Moves the pointer by (dx, dy); {@code times} is how often the key has repeated (the step already grows with it). */
	void moveBy(int dx, int dy, int times) {
		WebView webView = activity.webView;
		// Before layout the view has no size to centre on, so the key is ignored.
		if (webView == null || webView.getWidth() == 0) {
			return;
		}
		if (x < 0) {
			x = webView.getWidth() / 2;
			y = webView.getHeight() / 2;
		}
		x += dx;
		y += dy;
		// Overshoot past an edge becomes scroll and the pointer stays on the edge. Example: width
		// 1280, x 1300 scrolls 21 and leaves x at 1279.
		int scrollX = x < 0 ? x : Math.max(0, x - (webView.getWidth() - 1));
		int scrollY = y < 0 ? y : Math.max(0, y - (webView.getHeight() - 1));
		if (scrollX != 0 || scrollY != 0) {
			webView.scrollBy(scrollX, scrollY);
			x -= scrollX;
			y -= scrollY;
		}
	}

	/** Taps the page where the pointer stands. */
	void click() {
		WebView webView = activity.webView;
		// No tap until the pointer has moved once.
		if (webView == null || x < 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		webView.dispatchTouchEvent(down);
		webView.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}
}
