package com.letv.tv.wheelsearch.activity;

/** Keeps where the menu's selected wheel stands; OK on a wheel searches. */
final class MenuSelectListener implements com.letv.plugin.menuview.widget.listener.MenuSelectListener {
	private final WheelSearchActivity activity;

	MenuSelectListener(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int left, int top, int width, int height, int index, int column) {
		// menuLocation holds left, top, width and height in that order; index and column are not
		// kept.
		activity.menuLocation[0] = left;
		activity.menuLocation[1] = top;
		activity.menuLocation[2] = width;
		activity.menuLocation[3] = height;
	}

	@Override
	public void onItemClick(int index, int column) {
		// Index and column are ignored, so OK on any wheel searches.
		WheelSearchActivity.triggerSearch(activity);
	}
}
