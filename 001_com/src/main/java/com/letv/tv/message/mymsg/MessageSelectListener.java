package com.letv.tv.message.mymsg;

import android.view.View;
import android.widget.AdapterView;

import com.letv.tv.activity.BaseActivity;

/** The focus frame follows the selected message row. */
class MessageSelectListener implements AdapterView.OnItemSelectedListener {
	private final MyMessageManagment screen;

	MessageSelectListener(MyMessageManagment screen, byte unused) {
		this.screen = screen;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Without the plugin helper, or once the view is destroyed, a change of selection moves no
		// frame.
		if (BaseActivity.pluginHelper != null && !screen.viewDestroyed) {
			BaseActivity.pluginHelper.moveFocus();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
