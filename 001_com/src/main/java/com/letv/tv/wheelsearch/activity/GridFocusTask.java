package com.letv.tv.wheelsearch.activity;

/** The focus frame comes to the chosen result once the grid settled. */
final class GridFocusTask implements Runnable {
	private final WheelSearchActivity activity;

	GridFocusTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Shared with CategoryGridFocusTask; both run WheelSearchActivity.delayFocus.
		WheelSearchActivity.delayFocus(activity);
	}
}
