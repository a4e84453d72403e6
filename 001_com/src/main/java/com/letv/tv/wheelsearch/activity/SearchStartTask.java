package com.letv.tv.wheelsearch.activity;

import android.view.View;

/** A search starts: it is the last one asked, from its first page, under the loading mark. */
final class SearchStartTask implements Runnable {
	private final WheelSearchActivity activity;

	SearchStartTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The trimmed keyword becomes the last one searched; page 1 and position 0 start the
		// results afresh.
		activity.lastSearchKeyword = activity.searchKeyword.trim();
		activity.currentPage = 1;
		activity.resultPosition = 0;
		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
