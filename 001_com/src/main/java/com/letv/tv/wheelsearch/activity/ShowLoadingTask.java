package com.letv.tv.wheelsearch.activity;

import android.view.View;

/** The loading mark over the results while a search runs. */
final class ShowLoadingTask implements Runnable {
	private final WheelSearchActivity activity;

	ShowLoadingTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Does nothing when the progress bar is null; HideLoadingTask undoes this.
		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
