package com.letv.letvsearch;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the results (ten a page, five a row): right on a row's last result turns to the next
 * page, left on a row's first to the one before; up from the first row goes to the input.
 */
final class GridKeyListener implements View.OnKeyListener {
	private static final int PAGE_SIZE = 10;
	private static final int COLUMNS = 5;
	private final SearchFragment fragment;

	GridKeyListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN || fragment.animating) {
			return false;
		}
		int position = fragment.resultGrid.getSelectedItemPosition();
		int count = fragment.resultGrid.getCount();
		// Ceiling division: 23 results give (23 + 9) / 10 = 3 pages, and 0 results give 0 pages.
		int pages = (fragment.totalCount + PAGE_SIZE - 1) / PAGE_SIZE;
		// A row's last column (positions 4 and 9), or the last result of a short row, turns the
		// page. The key is consumed even when there is no next page.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				&& (position % COLUMNS == COLUMNS - 1 || position == count - 1)) {
			// currentPage counts from 1. canLoadMore is cleared at once, so repeated keys wait
			// until it is set again.
			if (fragment.currentPage < pages && fragment.canLoadMore) {
				fragment.canLoadMore = false;
				fragment.isPaging = true;
				fragment.pageNext = true;
				fragment.currentPage++;
				fragment.selectedIndex = 0;
				fragment.sendSearchMessage();
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position % COLUMNS == 0) {
			if (fragment.currentPage > 1 && fragment.canLoadMore) {
				fragment.canLoadMore = false;
				fragment.isPaging = true;
				fragment.pagePrev = true;
				fragment.currentPage--;
				fragment.selectedIndex = 0;
				fragment.sendSearchMessage();
			}
			return true;
		}
		// Positions 0 to 4 are the first row.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < COLUMNS) {
			fragment.removeMoveFocus();
			if (fragment.navView.getVisibility() == View.VISIBLE) {
				fragment.showNav();
			} else {
				fragment.searchInput.requestFocus();
			}
			return true;
		}
		return false;
	}
}
