package com.letv.letvsearch.view;

import android.view.View;
import android.widget.TextView;

/**
 * A navigation tab that takes the focus gets the focus frame. It is marked as the chosen one at
 * once, unless the tabs are being passed over quickly (a second focus within a second): then it is
 * marked once the focus has stayed on it.
 */
final class TabFocusChangeListener implements View.OnFocusChangeListener {
	private final HorizontalNavigationView nav;

	TabFocusChangeListener(HorizontalNavigationView nav) {
		this.nav = nav;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			return;
		}
		nav.moveFocusTo(v);
		// This is the previous focus time, read before the current one is stored. It is null on
		// the first focus.
		Long last = nav.lastKeyTime;
		nav.lastKeyTime = System.currentTimeMillis();
		// The first focus, or a focus that comes after the debounce has passed, marks the tab at
		// once.
		if (last == null || nav.isDebounceElapsed(last)) {
			nav.resetTabColors();
			((TextView) v).setTextColor(nav.selectedColor);
		} else {
			// The tag holds the tab's type. TabSwitchTask marks the tab later, and only if the
			// focus is still on it.
			nav.postTabSwitch(String.valueOf(v.getTag()));
		}
	}
}
