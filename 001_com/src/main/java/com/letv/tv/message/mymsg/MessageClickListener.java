package com.letv.tv.message.mymsg;

import android.view.View;
import android.widget.AdapterView;

import com.letv.tv.model.MessageModel;

/** OK on a message row shows that message's text. */
class MessageClickListener implements AdapterView.OnItemClickListener {
	private final MyMessageManagment screen;

	MessageClickListener(MyMessageManagment screen, byte unused) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every item must be a MessageModel; any other item throws ClassCastException here.
		MessageModel message = (MessageModel) parent.getItemAtPosition(position);
		// A message without content shows nothing.
		if (message != null && message.getContent() != null) {
			screen.showMessage(message.getContent());
		}
	}
}
