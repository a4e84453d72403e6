package com.letv.tv.relatedrecommend.activity;

/** Shows the right list's title (what it is related to). */
final class TitleUpdater implements Runnable {
	private final TVRelatedActivity activity;
	private final String title;

	TitleUpdater(TVRelatedActivity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void run() {
		// Before the view exists, or once it is gone, the title is dropped.
		if (activity.rightTitleView != null) {
			activity.rightTitleView.setText(title);
		}
	}
}
