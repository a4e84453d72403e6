package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

/** The focus frame follows the selected programme while the grid has the focus. */
final class TVItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final TVFragment fragment;

	TVItemSelectedListener(TVFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// With no frame yet, or a grid without the focus, the selection leaves the frame where it
		// is.
		if (view == null || fragment.focusMover == null || !parent.hasFocus()) {
			return;
		}
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// The frame moves in screen coordinates, shifted up and left by focusOffset, and keeps its
		// size.
		fragment.focusMover.moveTo(at[0] - (int) fragment.focusOffset, at[1] - (int) fragment.focusOffset);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
