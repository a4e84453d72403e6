package com.letv.letvsearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The clear button shows while the input holds text. */
final class SearchTextWatcher implements TextWatcher {
	private final SearchFragment fragment;

	SearchTextWatcher(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty input hides the clear button and makes it unfocusable, so D-pad focus cannot land
		// on a button that is not shown.
		boolean hasText = s.length() != 0;
		fragment.clearButton.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
		fragment.clearButton.setFocusable(hasText);
	}
}
