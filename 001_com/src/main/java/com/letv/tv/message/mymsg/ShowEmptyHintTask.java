package com.letv.tv.message.mymsg;

import com.letv.tv.activity.BaseActivity;

/** With no message there is nothing to focus: the focus frame is hidden under the hint. */
class ShowEmptyHintTask implements Runnable {
	private final MyMessageManagment screen;

	ShowEmptyHintTask(MyMessageManagment screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Run later, the task may find the view already destroyed; the focus is then left alone.
		if (BaseActivity.pluginHelper != null && !screen.viewDestroyed) {
			BaseActivity.pluginHelper.hideFocus();
		}
	}
}
