package com.letv.letvsearch.view;

import android.widget.TextView;

/** Marks the tab of the given type as chosen, if the focus is still on it. */
final class TabSwitchTask implements Runnable {
	private final HorizontalNavigationView nav;
	private final String type;

	TabSwitchTask(HorizontalNavigationView nav, String type) {
		this.nav = nav;
		this.type = type;
	}

	@Override
	public void run() {
		// There is nothing to mark before the tabs are built.
		if (nav.tabViews == null) {
			return;
		}
		for (TextView tab : nav.tabViews) {
			// If the focus has moved on since this task was posted, nothing is marked, so tabs
			// that were only passed over keep their colour.
			if (tab.isFocused() && type.equals(String.valueOf(tab.getTag()))) {
				nav.resetTabColors();
				tab.setTextColor(nav.selectedColor);
			}
		}
	}
}
