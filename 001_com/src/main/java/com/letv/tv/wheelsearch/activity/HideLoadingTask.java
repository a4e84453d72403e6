package com.letv.tv.wheelsearch.activity;

import android.view.View;

/** The loading mark hidden once a search answered. */
final class HideLoadingTask implements Runnable {
	private final WheelSearchActivity activity;

	HideLoadingTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A null progress bar leaves nothing to hide, and the task does nothing.
		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
