package com.letv.tv.message.mymsg;

import android.view.KeyEvent;
import android.view.View;

/** Up on the first row and down on the last keep the focus in the message list. */
class MessageKeyListener implements View.OnKeyListener {
	private final MyMessageManagment screen;

	MessageKeyListener(MyMessageManagment screen, byte unused) {
		this.screen = screen;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key downs are judged; other actions pass on, and with no list every key passes.
		if (event.getAction() != KeyEvent.ACTION_DOWN || screen.listView == null) {
			return false;
		}
		int position = screen.listView.getSelectedItemPosition();
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// Returning true consumes the key, so the focus can't move up out of the list.
			return position == 0;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// With an empty list both sides are -1 (no selection, count 0), so Down is consumed
			// too.
			return position == screen.listView.getCount() - 1;
		}
		return false;
	}
}
