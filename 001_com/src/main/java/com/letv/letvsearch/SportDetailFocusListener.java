package com.letv.letvsearch;

import android.view.View;

/** The list shows the focus frame on its selected row while it has the focus, and none without. */
final class SportDetailFocusListener implements View.OnFocusChangeListener {
	private final SportDetailFragment fragment;

	SportDetailFocusListener(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		View row = fragment.listView.getSelectedView();
		// Gaining the focus frames the selected row. Losing it removes the frame view and drops
		// it, so the next focus builds a new one.
		if (hasFocus && row != null) {
			SportDetailSelectListener.frame(fragment, row);
		} else if (!hasFocus && fragment.focusMover != null) {
			fragment.contentLayout.removeView(fragment.focusMover);
			fragment.focusMover = null;
		}
	}
}
