package com.letv.letvsearch;

/** Back on the wheel, once the panel has slid away: searches what the wheels hold, from page one. */
final class WheelBackSearchRunnable implements Runnable {
	private final SearchFragment fragment;

	WheelBackSearchRunnable(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The page goes back to one before the search, so the results do not continue from an
		// older page.
		SearchFragment.resetPage(fragment);
		fragment.sendSearchMessage();
	}
}
