/*
 * Posted task that moves focus to the item at a fixed adapter position in the fragment's list.
 */
package com.letv.search.plugin.ux.view;

import android.util.Log;
import android.view.View;

final class FocusDefaultRunnable implements Runnable {
	final int position;
	final InputFullFragment fragment;

	FocusDefaultRunnable(InputFullFragment f, int pos) {
		fragment = f;
		position = pos;
	}

	@Override
	public final void run() {
		// This returns null when that position is not laid out yet, and then focus stays where it
		// is.
		View child = fragment.layoutManager.findViewByPosition(position);
		Log.i("InputFullFragment", "-----requestFocusDefault-----position=" + position + ",child=" + child);
		if (child != null) {
			child.requestFocus();
		}
	}
}
