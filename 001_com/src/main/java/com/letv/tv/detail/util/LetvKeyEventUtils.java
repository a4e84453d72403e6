/*
 * Provides shared, stateless key listeners for D-pad navigation. Each returns true for the
 * directions it blocks, so the view consumes those keys and focus does not move that way, and
 * returns false for all other keys so they get normal handling. The hint variants also swallow
 * D-pad down and show a toast with the left/right paging hint string instead.
 */
package com.letv.tv.detail.util;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.LetvToast;

public class LetvKeyEventUtils {
	public final static View.OnKeyListener stopKeyLeftListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			// The check ignores the action, so both the key-down and the key-up of the blocked
			// direction are consumed.
			boolean stop = keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
			return stop;
		}
	};
	public final static View.OnKeyListener stopKeyRightListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean stop = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
			return stop;
		}
	};
	public final static View.OnKeyListener stopKeyUpListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean stop = keyCode == KeyEvent.KEYCODE_DPAD_UP;
			return stop;
		}
	};
	public final static View.OnKeyListener stopKeyDownListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean stop = keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
			return stop;
		}
	};
	public final static View.OnKeyListener stopKeyLeftAndRightListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			// Either direction blocks; the up and down keys still pass through.
			boolean stop = keyCode == KeyEvent.KEYCODE_DPAD_LEFT
					|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
			return stop;
		}
	};
	public final static View.OnKeyListener stopKeyLeftAndUpListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean stop = keyCode == KeyEvent.KEYCODE_DPAD_LEFT
					|| keyCode == KeyEvent.KEYCODE_DPAD_UP;
			return stop;
		}
	};

	public final static View.OnKeyListener hintLeftRightToPageListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean stop = false;
			// Only the key-down of D-pad down shows the toast and is consumed. Its key-up returns
			// false, so one press shows the hint once. Every other key passes through unchanged.
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
				LetvToast.makeText(
                        ContextProvider.getApplicationContext(),
                        R.string.hint_left_right_page,
                        0).show();
				stop = true;
			}
			return stop;
		}
	};

	public final static View.OnKeyListener stopKeyLeftAndHintLeftRightToPageListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean stop = false;
			// Left is blocked for every action. Down is handled as in hintLeftRightToPageListener:
			// one toast on key-down, and the key-up is not consumed.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				stop = true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
				LetvToast.makeText(
                        ContextProvider.getApplicationContext(),
                        R.string.hint_left_right_page,
                        0).show();
				stop = true;
			}
			return stop;
		}
	};

	public final static View.OnKeyListener stopKeyRightAndHintLeftAndRightToPageListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean stop = false;
			// Same as the previous listener, but it blocks right instead of left.
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				stop = true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
				LetvToast.makeText(
                        ContextProvider.getApplicationContext(),
                        R.string.hint_left_right_page,
                        0).show();
				stop = true;
			}
			return stop;
		}
	};
}
