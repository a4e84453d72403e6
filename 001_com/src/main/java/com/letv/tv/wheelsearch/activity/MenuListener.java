package com.letv.tv.wheelsearch.activity;

import com.letv.plugin.menuview.widget.MenuItemView;
import com.letv.tv.wheelsearch.callback.SearchCallback;

/** The menu's wheels: an entry chosen goes into the search; a closed menu searches what was spelled. */
final class MenuListener implements SearchCallback {
	private final WheelSearchActivity activity;

	MenuListener(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(MenuItemView wheel, int column, String content) {
		WheelSearchActivity.onMenuItemSelected(activity, wheel, column, content);
	}

	@Override
	public void onColumnChanged(int column, int index) {
		// Only the wheel's index is kept; the column number is dropped.
		activity.lastPosition = index;
	}

	@Override
	public void onColumnClosed(int column) {
		// Closing any column searches what the wheels spelled, the same as OK on a wheel.
		WheelSearchActivity.triggerSearch(activity);
	}

	@Override
	public void showToast(String message) {
		WheelSearchActivity.showMessage(activity, message);
	}
}
