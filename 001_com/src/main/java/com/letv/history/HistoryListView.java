/*
 * Moves between page rows itself, one whole row at a time, tracking the row in selectedIndex and
 * consuming up and down.
 */
package com.letv.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

public class HistoryListView extends ListView {
	int selectedIndex = 0;

	public HistoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (this.selectedIndex > 0) {
				this.selectedIndex--;
				setSelectionFromTop(this.selectedIndex, 0);
			} else {
				// Up on the first row clears HistoryAndListFrag.focusable and stays put; down
				// stops at the last page.
				HistoryAndListFrag.focusable = false;
			}
			return true;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (this.selectedIndex < getCount() - 1) {
				this.selectedIndex++;
				setSelectionFromTop(this.selectedIndex, 0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
