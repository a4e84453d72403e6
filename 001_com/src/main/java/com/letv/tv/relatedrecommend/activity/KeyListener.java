package com.letv.tv.relatedrecommend.activity;

import android.view.KeyEvent;
import android.view.View;

/** Right from the left entries goes into the related albums (when there are some), left comes back. */
final class KeyListener implements View.OnKeyListener {
	private final TVRelatedActivity activity;

	KeyListener(TVRelatedActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns whether the focus moved. Only this method makes the right list focusable again.
	 */
	static boolean focusRightList(TVRelatedActivity activity) {
		if (activity.rightReady && activity.rightList.getVisibility() == View.VISIBLE
				&& activity.rightList.getCount() != 0) {
			activity.rightList.setFocusable(true);
			activity.rightList.requestFocus();
			return true;
		}
		return false;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is handled; key-up passes through.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		if (v == activity.leftList && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			focusRightList(activity);
			// Right is consumed even when the focus stays, so it never leaves the left list
			// another way.
			return true;
		}
		if (v == activity.rightList && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			activity.leftList.requestFocus();
			return true;
		}
		return false;
	}
}
