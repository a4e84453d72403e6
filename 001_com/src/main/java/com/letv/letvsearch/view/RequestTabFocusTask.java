package com.letv.letvsearch.view;

import android.widget.TextView;

/** Gives the chosen tab the focus; from then on focusTab no longer goes back to it. */
final class RequestTabFocusTask implements Runnable {
	private final HorizontalNavigationView nav;
	private final TextView tab;

	RequestTabFocusTask(HorizontalNavigationView nav, TextView tab) {
		this.nav = nav;
		this.tab = tab;
	}

	@Override
	public void run() {
		tab.requestFocus();
		// This is cleared only after the request, so the tab stays the pending one until this task
		// runs.
		nav.pendingFocusView = null;
	}
}
