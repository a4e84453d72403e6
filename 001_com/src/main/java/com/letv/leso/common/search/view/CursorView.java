/*
 * Draws a blinking text cursor and is attached as a TextWatcher. After each text change it shows
 * at alpha 0.4, then switches between visible and fully transparent every 800 ms through two
 * handler messages that schedule each other. Empty text keeps it hidden with no blinking.
 * Detaching from the window clears all pending messages, which ends the loop.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleView;

public class CursorView extends ScaleView implements TextWatcher {
	private static final int SHOW_HIDE_INTERVAL = 800;
	private static final int MSG_SHOW = 1000;
	private static final int MSG_HIDE = 1001;

	public CursorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CursorView(Context context) {
		this(context, null);
	}

	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Each message posts the opposite one, so the blink loop runs until both are removed.
			switch (msg.what) {
			case MSG_SHOW:
				setAlpha(0.4f);
				sendEmptyMessageDelayed(MSG_HIDE, SHOW_HIDE_INTERVAL);
				break;
			case MSG_HIDE:
				setAlpha(0f);
				sendEmptyMessageDelayed(MSG_SHOW, SHOW_HIDE_INTERVAL);
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Removing both messages before restarting prevents two loops running at once, which would
		// blink out of step.
		mHandler.removeMessages(MSG_SHOW);
		mHandler.removeMessages(MSG_HIDE);
		// Empty text leaves the cursor hidden and idle until the next non-empty change.
		if ("".equals(s.toString())) {
			setAlpha(0f);
		} else {
			setAlpha(0.4f);
			mHandler.sendEmptyMessageDelayed(MSG_HIDE, SHOW_HIDE_INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A null token removes every pending message and callback, so no blink runs after
		// detaching.
		mHandler.removeCallbacksAndMessages(null);
	}

}
