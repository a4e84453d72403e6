package com.letv.tv.wheelsearch.activity;

/** The focus frame comes to the chosen album once the channel grid settled. */
final class CategoryGridFocusTask implements Runnable {
	private final WheelSearchActivity activity;

	CategoryGridFocusTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs the same delayFocus step that GridFocusTask runs for keyword results.
		WheelSearchActivity.delayFocus(activity);
	}
}
