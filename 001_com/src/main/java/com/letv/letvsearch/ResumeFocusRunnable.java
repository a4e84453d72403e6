package com.letv.letvsearch;

/** The page came back with its panel shown: the frame goes back on the input. */
final class ResumeFocusRunnable implements Runnable {
	private final SearchFragment fragment;

	ResumeFocusRunnable(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The old frame is removed first; an input that is already focused has its frame drawn
		// directly.
		fragment.removeMoveFocus();
		if (fragment.searchInput.isFocused()) {
			fragment.showEditFocus();
		} else {
			fragment.searchInput.requestFocus();
		}
	}
}
