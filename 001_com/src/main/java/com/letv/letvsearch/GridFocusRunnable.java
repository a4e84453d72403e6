package com.letv.letvsearch;

/** After a page turn: the grid takes the focus on its first result. */
final class GridFocusRunnable implements Runnable {
	private final SearchFragment fragment;

	GridFocusRunnable(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Skipped once the page is detached, or while the grid has no children yet.
		if (fragment.attached && fragment.resultGrid.getChildCount() != 0) {
			fragment.selectedIndex = 0;
			fragment.resultGrid.requestFocus();
			fragment.resultGrid.setSelection(0);
		}
	}
}
