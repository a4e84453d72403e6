package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

import com.letv.letvsearch.view.SearchMoveFocus;

/** The focus frame follows the chosen album; the page keeps its place for the page change. */
final class SuperStarSelectListener implements AdapterView.OnItemSelectedListener {
	private final SuperStarAlbumFragment fragment;

	SuperStarSelectListener(SuperStarAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is stored even with no view, so a page change keeps its column.
		fragment.lastPosition = position;
		if (view == null) {
			return;
		}
		int[] at = new int[2];
		int[] parentAt = new int[2];
		view.getLocationOnScreen(at);
		fragment.contentLayout.getLocationOnScreen(parentAt);
		// The frame grows by textSize and is centred on the cell, in contentLayout's coordinates.
		// A 150x200 cell at (60, 220), with the parent at (0, 20) and a pad of 20, gives a 170x220
		// frame at (50, 190).
		int pad = (int) fragment.textSize;
		int width = view.getWidth() + pad;
		int height = view.getHeight() + pad;
		int x = at[0] - parentAt[0] - pad / 2;
		int y = at[1] - parentAt[1] - pad / 2;
		if (fragment.focusMover == null) {
			fragment.focusMover = new SearchMoveFocus(fragment.activity, null);
			fragment.contentLayout.addView(fragment.focusMover);
			fragment.focusMover.setup(width, height, x, y);
		} else {
			fragment.focusMover.moveAndResize(width, height, x, y);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
