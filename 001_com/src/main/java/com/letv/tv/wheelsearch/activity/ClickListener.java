package com.letv.tv.wheelsearch.activity;

import android.view.View;

/** The search button searches; the input opens the menu of wheels. */
final class ClickListener implements View.OnClickListener {
	private final WheelSearchActivity activity;

	ClickListener(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every view other than searchImage takes the performSearch branch, not only the input.
		if (v == activity.searchImage) {
			WheelSearchActivity.triggerSearch(activity);
		} else {
			activity.performSearch();
		}
	}
}
