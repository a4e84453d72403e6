/*
 * Handles message 0 for a switch rotate button: when the button is unfocused it flips showingAlt
 * and reapplies the state, which queues the next flip; when focused it cancels pending flips.
 */
package com.letv.search.plugin.detail.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class RotateMessageCallback implements Handler.Callback {

	final SwitchRotateButton button;
	RotateMessageCallback(SwitchRotateButton button){
		this.button=button;
	}

	@Override
	public final boolean handleMessage(final Message msg) {
		Log.i("SwitchRotateButton", "get message, focus = " + button.hasFocus());
		switch (msg.what) {
			case 0:
				if (!button.hasFocus()) {
					button.showingAlt = !button.showingAlt;
					button.applyState(button.showingAlt);
				} else {
					button.switchHandler.removeMessages(0);
				}
				break;
		}
		// Returning true marks every message as handled, so the Handler does not also run its own
		// handleMessage.
		return true;
	}
}
