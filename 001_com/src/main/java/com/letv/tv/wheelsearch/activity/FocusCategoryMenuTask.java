package com.letv.tv.wheelsearch.activity;

/** The channel menu takes the focus again when the page comes back. */
final class FocusCategoryMenuTask implements Runnable {
	private final WheelSearchActivity activity;

	FocusCategoryMenuTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The menu view may not exist yet or any more; nothing is focused then.
		if (activity.menuView != null) {
			activity.showMenu();
		}
	}
}
