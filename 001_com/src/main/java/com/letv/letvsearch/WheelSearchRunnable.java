package com.letv.letvsearch;

/** The wheel's confirm key, once the panel has slid away: the first page of the new search. */
final class WheelSearchRunnable implements Runnable {
	private final SearchFragment fragment;

	WheelSearchRunnable(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		SearchFragment.resetPage(fragment);
		// Unlike going back, confirming also moves the selection to the first result.
		fragment.selectedIndex = 0;
		fragment.sendSearchMessage();
	}
}
