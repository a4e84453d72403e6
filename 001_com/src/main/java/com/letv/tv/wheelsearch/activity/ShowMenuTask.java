package com.letv.tv.wheelsearch.activity;

/** The menu slides in and takes the focus once it is laid out. */
final class ShowMenuTask implements Runnable {
	private final WheelSearchActivity activity;

	ShowMenuTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.menuView != null) {
			// Focus is asked for before the slide starts, and MenuAnimationListener asks again
			// when it ends.
			activity.menuView.requestFocus();
			WheelSearchActivity.startMenuAnimation(activity);
		}
	}
}
