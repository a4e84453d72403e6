package com.letv.tv.wheelsearch.activity;

import android.widget.AbsListView;

/** The next page of results once the grid's last row comes into view. */
final class ScrollListener implements AbsListView.OnScrollListener {
	private final WheelSearchActivity activity;

	ScrollListener(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This fires on every scroll callback while the last item shows. isSearching, set by
		// SearchTask, keeps a second page from loading meanwhile. An empty grid never loads.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !activity.isSearching) {
			WheelSearchActivity.loadNextPage(activity);
		}
	}
}
