package com.letv.letvsearch;

import android.content.DialogInterface;
import android.view.View;

/** When the detail dialog closes, the list takes the focus back (and with it its frame). */
final class WordCupDialogDismissListener implements DialogInterface.OnDismissListener {
	private final WordCupFragment fragment;

	WordCupDialogDismissListener(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The focus is taken first. With an empty list no row is selected, and no frame is drawn.
		fragment.listView.requestFocus();
		View row = fragment.listView.getSelectedView();
		if (row != null) {
			WordCupItemSelectedListener.frame(fragment, row);
		}
	}
}
