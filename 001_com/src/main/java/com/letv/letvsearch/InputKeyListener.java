package com.letv.letvsearch;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the input: OK searches the text, right goes to the clear button, down to the results,
 * up to the category wheel.
 */
final class InputKeyListener implements View.OnKeyListener {
	private final SearchFragment fragment;

	InputKeyListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN || fragment.animating) {
			return false;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// OK on empty text is consumed without a search.
			if (!TextUtils.isEmpty(fragment.searchInput.getText())) {
				// A new search restarts at the first page and the first result.
				SearchFragment.resetPage(fragment);
				fragment.selectedIndex = 0;
				fragment.sendSearchMessage();
			}
			return true;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Right leaves the input only for a visible clear button. Otherwise false leaves the
			// key to the input's own handling.
			if (fragment.clearButton.getVisibility() == View.VISIBLE) {
				fragment.clearButton.requestFocus();
				return true;
			}
			return false;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			SearchFragment.focusResults(fragment);
			return true;
		case KeyEvent.KEYCODE_DPAD_UP:
			// Up reaches the wheel only when the category panel is in use.
			if (fragment.boolShowPattern) {
				fragment.removeMoveFocus();
				fragment.showWheel();
				return true;
			}
			return false;
		default:
			return false;
		}
	}
}
