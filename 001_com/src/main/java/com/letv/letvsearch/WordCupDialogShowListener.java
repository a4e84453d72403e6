package com.letv.letvsearch;

import android.content.DialogInterface;
import android.view.View;

/** While the detail dialog is open the list's focus frame is hidden. */
final class WordCupDialogShowListener implements DialogInterface.OnShowListener {
	private final WordCupFragment fragment;

	WordCupDialogShowListener(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// The frame is made on the first selection, so it may not exist yet.
		if (fragment.focusMover != null) {
			fragment.focusMover.setVisibility(View.INVISIBLE);
		}
	}
}
