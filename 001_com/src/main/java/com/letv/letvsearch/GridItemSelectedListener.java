package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

/** The focus frame follows the chosen result, whose short-video badge shows. */
final class GridItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final SearchFragment fragment;

	GridItemSelectedListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The index is recorded before the checks, even when the grid is unfocused or the view is
		// null.
		fragment.selectedIndex = position;
		if (view == null || !fragment.resultGrid.isFocused()) {
			return;
		}
		fragment.removeMoveFocus();
		// focusPadX is passed positive for both horizontal sides, and focusPadY negated for both
		// vertical ones.
		SearchFragment.showMoveFocusFor(fragment, view.findViewById(SearchIds.item_poster), (int) fragment.focusPadX,
				(int) fragment.focusPadX, -(int) fragment.focusPadY, -(int) fragment.focusPadY);
		SearchFragment.updateBadgeFor(fragment, position, view);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
