package com.letv.letvsearch.view;

import android.widget.TextView;

/** Puts the focus frame back on the tab that has the focus (after the tabs were marked again). */
final class TabFocusTask implements Runnable {
	private final HorizontalNavigationView nav;

	TabFocusTask(HorizontalNavigationView nav) {
		this.nav = nav;
	}

	@Override
	public void run() {
		// There is nothing to do before the tabs are built.
		if (nav.tabViews == null) {
			return;
		}
		for (TextView tab : nav.tabViews) {
			if (tab.isFocused()) {
				nav.moveFocusTo(tab);
				// Only one tab can hold the focus, so the first one found ends the search.
				return;
			}
		}
	}
}
