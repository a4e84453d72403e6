package com.letv.tv.player.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Hides a watermark when its display time is over.
 */
class WatermarkHandler extends Handler {

	private final WaterMarkView view;

	WatermarkHandler(WaterMarkView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message hides the mark; the load listener sends what 0 after the display time.
		view.setVisibility(View.GONE);
	}
}
