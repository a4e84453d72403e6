package com.letv.tv.wheelsearch.activity;

import android.view.KeyEvent;
import android.view.View;

/** Down from the input goes to the results when there are some. */
final class EditKeyListener implements View.OnKeyListener {
	private final WheelSearchActivity activity;

	EditKeyListener(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is handled, and only over a visible grid with results; returning false
		// lets the default focus search move on.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				&& activity.resultLayout.getVisibility() == View.VISIBLE && activity.resultGrid.getCount() > 0) {
			activity.resultGrid.setFocusable(true);
			activity.resultGrid.requestFocus();
			// resultPosition puts the selection back on the last chosen result.
			activity.resultGrid.setSelection(activity.resultPosition);
			return true;
		}
		return false;
	}
}
