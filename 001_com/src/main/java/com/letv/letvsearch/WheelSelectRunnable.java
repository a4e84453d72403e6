package com.letv.letvsearch;

/** A wheel was left for the next one: the results follow the values picked so far. */
final class WheelSelectRunnable implements Runnable {
	private final SearchFragment fragment;

	WheelSelectRunnable(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// This can run after the page has left its activity, and then it does nothing.
		if (fragment.attached) {
			SearchFragment.resetPage(fragment);
			fragment.sendSearchMessage();
		}
	}
}
