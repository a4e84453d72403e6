package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

import com.letv.letvsearch.view.SearchMoveFocus;

/** The focus frame follows the selected match while the list has the focus. */
final class WordCupItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final WordCupFragment fragment;

	WordCupItemSelectedListener(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The frame moves only while the list holds the focus, so it stays hidden while the dialog
		// is open.
		if (view != null && parent.hasFocus()) {
			frame(fragment, view);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/** Puts the frame round the row: focusPadding larger, focusOffset up and left. */
	static void frame(WordCupFragment fragment, View row) {
		int[] at = new int[2];
		int[] parentAt = new int[2];
		row.getLocationOnScreen(at);
		fragment.rootLayout.getLocationOnScreen(parentAt);
		// For example, a row at screen (300, 200) of 400×80, a root at (100, 50), padding 20 and
		// offset 10 give a 420×100 frame at (190, 140). The frame is centred only when the padding
		// is twice the offset.
		int width = row.getWidth() + (int) fragment.focusPadding;
		int height = row.getHeight() + (int) fragment.focusPadding;
		int x = at[0] - parentAt[0] - (int) fragment.focusOffset;
		int y = at[1] - parentAt[1] - (int) fragment.focusOffset;
		// The first call makes the frame and adds it to the root. Later calls show it again, since
		// it may have been hidden, and move it.
		if (fragment.focusMover == null) {
			fragment.focusMover = new SearchMoveFocus(fragment.context, null);
			fragment.rootLayout.addView(fragment.focusMover);
			fragment.focusMover.setup(width, height, x, y);
		} else {
			fragment.focusMover.setVisibility(View.VISIBLE);
			fragment.focusMover.moveAndResize(width, height, x, y);
		}
	}
}
