package com.letv.tv.wheelsearch.activity;

import com.letv.tv.activity.BaseActivity;

/** The focus frame shown again on the focused result. */
final class DelayedFocusTask implements Runnable {
	private final WheelSearchActivity activity;

	DelayedFocusTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Either may be null by the time this runs; the focus frame is then left as it is.
		if (activity.resultGrid != null && BaseActivity.pluginHelper != null) {
			BaseActivity.pluginHelper.resetFocus();
			BaseActivity.pluginHelper.showFocus();
		}
	}
}
