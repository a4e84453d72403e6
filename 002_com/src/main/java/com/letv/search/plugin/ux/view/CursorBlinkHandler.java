/*
 * Makes a cursor view blink by passing two delayed messages back and forth. Message 1000 dims the
 * cursor to alpha 0.4, and message 1001 hides it at alpha 0. Each one schedules the other 800 ms
 * later.
 */
package com.letv.search.plugin.ux.view;

import android.os.Handler;
import android.os.Message;

final class CursorBlinkHandler extends Handler {
	final CursorView cursorView;

	CursorBlinkHandler(CursorView cursor) {
		cursorView = cursor;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// The loop only starts once some caller sends 1000 or 1001, and a full cycle lasts 1600
		// ms. It keeps running until both codes are removed from the queue.
		case 1000:
			cursorView.setAlpha(0.4F);
			sendEmptyMessageDelayed(1001, 800L);
			break;
		case 1001:
			cursorView.setAlpha(0.0F);
			sendEmptyMessageDelayed(1000, 800L);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
