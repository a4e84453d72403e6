package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

import com.letv.letvsearch.view.SearchMoveFocus;

/** The focus frame follows the selected row while the list has the focus. */
final class SportDetailSelectListener implements AdapterView.OnItemSelectedListener {
	private final SportDetailFragment fragment;

	SportDetailSelectListener(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A selection change while the list lacks the focus, as from setAdapter, leaves the frame
		// alone. The focus listener frames the row later.
		if (view != null && parent.hasFocus()) {
			frame(fragment, view);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/** Puts the frame round the row, spacing larger than it, in the page's content layout. */
	static void frame(SportDetailFragment fragment, View row) {
		int[] rowAt = new int[2];
		int[] parentAt = new int[2];
		row.getLocationOnScreen(rowAt);
		fragment.contentLayout.getLocationOnScreen(parentAt);
		// The frame is in contentLayout's coordinates, grown by spacing and centred. A 200x40 row
		// at (100, 300) on screen, with the parent at (0, 100) and spacing 10, gives a 210x50
		// frame at (95, 195).
		int pad = (int) fragment.spacing;
		int width = row.getWidth() + pad;
		int height = row.getHeight() + pad;
		int x = rowAt[0] - parentAt[0] - pad / 2;
		int y = rowAt[1] - parentAt[1] - pad / 2;
		// The frame is made once and added to contentLayout. Later calls show it again, since the
		// dialog may have hidden it, and move it.
		if (fragment.focusMover == null) {
			fragment.focusMover = new SearchMoveFocus(fragment.activity, null);
			fragment.contentLayout.addView(fragment.focusMover);
			fragment.focusMover.setup(width, height, x, y);
		} else {
			fragment.focusMover.setVisibility(View.VISIBLE);
			fragment.focusMover.moveAndResize(width, height, x, y);
		}
	}
}
