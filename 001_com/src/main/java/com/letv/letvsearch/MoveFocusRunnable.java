package com.letv.letvsearch;

import android.view.View;

/** Gives the view the focus once the panel has slid away (its focus listener draws the frame). */
final class MoveFocusRunnable implements Runnable {
	private final SearchFragment fragment;
	private final View view;

	MoveFocusRunnable(SearchFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void run() {
		// This runs after a delay, so the page may be detached by then.
		if (fragment.attached) {
			view.requestFocus();
		}
	}
}
