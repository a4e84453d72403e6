package com.letv.letvsearch;

import android.view.View;

/** The list shows the focus frame on its selected match while it has the focus. */
final class WordCupFocusListener implements View.OnFocusChangeListener {
	private final WordCupFragment fragment;

	WordCupFocusListener(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On gaining the focus with nothing selected, nothing shows. On losing it, the frame hides
		// if it was ever made.
		View row = fragment.listView.getSelectedView();
		if (hasFocus && row != null) {
			WordCupItemSelectedListener.frame(fragment, row);
		} else if (!hasFocus && fragment.focusMover != null) {
			fragment.focusMover.setVisibility(View.INVISIBLE);
		}
	}
}
