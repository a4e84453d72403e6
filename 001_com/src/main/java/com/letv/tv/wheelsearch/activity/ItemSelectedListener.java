package com.letv.tv.wheelsearch.activity;

import android.view.View;
import android.widget.AdapterView;

import com.letv.tv.activity.BaseActivity;

/** The focus frame follows the chosen result, whose place is kept for the page's return. */
final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final WheelSearchActivity activity;

	ItemSelectedListener(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// EditKeyListener puts the selection back here when focus comes down from the input.
		activity.resultPosition = position;
		// pluginHelper is a shared static and may be null; the frame then stays where it is.
		if (BaseActivity.pluginHelper != null) {
			BaseActivity.pluginHelper.moveFocus();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
