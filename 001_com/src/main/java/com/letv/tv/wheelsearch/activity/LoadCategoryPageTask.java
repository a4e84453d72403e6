package com.letv.tv.wheelsearch.activity;

/** A channel's first page of albums with no filter chosen. */
final class LoadCategoryPageTask implements Runnable {
	private final WheelSearchActivity activity;
	private final String channelId;
	private final String channelName;

	LoadCategoryPageTask(WheelSearchActivity activity, String channelId, String channelName) {
		this.activity = activity;
		this.channelId = channelId;
		this.channelName = channelName;
	}

	@Override
	public void run() {
		// Channel and page are set before the load, so they match the results it brings.
		activity.channelName = channelName;
		activity.currentCategoryId = channelId;
		activity.currentPage = 1;
		// Page 1 with no filters. next=false replaces the results, and keepMenu=false does not ask
		// to keep the menu open.
		SearchFromMenuTask.show(activity, SearchFromMenuTask.load(activity, 1, channelId, ""), false, false);
	}
}
