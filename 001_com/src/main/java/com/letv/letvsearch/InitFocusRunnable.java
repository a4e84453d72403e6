package com.letv.letvsearch;

import android.view.View;

/** The first focus once the wheel is set up: the input, with its frame. */
final class InitFocusRunnable implements Runnable {
	private final SearchFragment fragment;

	InitFocusRunnable(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (!fragment.attached) {
			return;
		}
		fragment.searchInput.setVisibility(View.VISIBLE);
		fragment.removeMoveFocus();
		// Requesting focus on an already focused view changes nothing, so the frame is drawn
		// directly here.
		if (fragment.searchInput.isFocused()) {
			fragment.showEditFocus();
		} else {
			fragment.searchInput.requestFocus();
		}
	}
}
