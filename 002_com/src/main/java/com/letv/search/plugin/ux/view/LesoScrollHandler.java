/*
 * Drives a horizontal scroll view from its scroller. Message 0 advances the scroller and moves the
 * view to the new x, keeping the current y. It reposts itself 1 ms later until the scroller
 * finishes.
 */
package com.letv.search.plugin.ux.view;

import android.os.Handler;
import android.os.Message;

final class LesoScrollHandler extends Handler {

	final LesoHorizontalScrollView scrollView;

	LesoScrollHandler(LesoHorizontalScrollView scroll) {
		scrollView = scroll;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (!scrollView.scroller.isFinished()) {
				scrollView.scroller.computeScrollOffset();// 计算水平偏移量
				scrollView.scrollTo(scrollView.scroller.getCurrX(), scrollView.getScrollY());
				// This is checked again because computeScrollOffset may have just reached the end
				// of the scroll.
				if (!scrollView.scroller.isFinished()) {
					sendEmptyMessageDelayed(0, 1L);
					return;
				}
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
