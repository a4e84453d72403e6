package com.letv.letvsearch;

/** Puts the focus back where the results are, or on the input when there are none. */
final class RefocusRunnable implements Runnable {
	private final SearchFragment fragment;

	RefocusRunnable(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.attached) {
			fragment.removeMoveFocus();
			// getChildCount counts laid-out children, so a grid not yet laid out sends focus to
			// the input.
			if (fragment.resultGrid.getChildCount() != 0) {
				fragment.resultGrid.requestFocus();
			} else {
				fragment.searchInput.requestFocus();
				fragment.showEditFocus();
			}
		}
	}
}
