package com.letv.tv.wheelsearch.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

/** Up from the results' first row goes back to the input. */
final class GridKeyListener implements View.OnKeyListener {
	private final WheelSearchActivity activity;

	GridKeyListener(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		GridView grid = (GridView) v;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP
				&& grid.getSelectedItemPosition() < Math.max(1, grid.getNumColumns())) {
			activity.editLayout.setFocusable(true);
			activity.editLayout.requestFocus();
			// Consumed, so the grid does not also move its own selection.
			return true;
		}
		return false;
	}
}
