/*
 * Provides two shared key listeners, each of which swallows one D-pad direction so focus cannot
 * leave a view that way.
 */
package com.letv.core.utils;

import android.view.KeyEvent;
import android.view.View;

public class LetvKeyEventUtils {
	/**
	 * 不让按向左键继续向左走
	 */
	public static final View.OnKeyListener stopKeyLeftListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Returning true consumes both the down and the up event, since the action is not
			// checked; every other key returns false and keeps its normal handling.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				return true;
			}
			return false;
		}
	};

	/**
	 * 不让按向右键向右走
	 */
	public static final View.OnKeyListener stopKeyRightListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				return true;
			}
			return false;
		}
	};
}
