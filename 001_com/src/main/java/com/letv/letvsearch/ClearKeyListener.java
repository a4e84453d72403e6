package com.letv.letvsearch;

import android.view.KeyEvent;
import android.view.View;

/** Keys on the clear button: left goes back to the input, down to the results. */
final class ClearKeyListener implements View.OnKeyListener {
	private final SearchFragment fragment;

	ClearKeyListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-downs are handled, and none while the panel slides. Returning false leaves the
		// key to the default focus search.
		if (event.getAction() != KeyEvent.ACTION_DOWN || fragment.animating) {
			return false;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			fragment.searchInput.requestFocus();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			SearchFragment.focusResults(fragment);
			return true;
		}
		return false;
	}
}
