package com.letv.tv.wheelsearch.activity;

/** The menu takes the focus again when the page comes back to its hot-search panel. */
final class FocusMenuTask implements Runnable {
	private final WheelSearchActivity activity;

	FocusMenuTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// When there is no menu view, the task does nothing.
		if (activity.menuView != null) {
			activity.showMenu();
		}
	}
}
