package com.letv.letvsearch;

import android.content.DialogInterface;
import android.view.View;

/** When the detail dialog closes, the list and its focus frame come back. */
final class SportDetailDismissListener implements DialogInterface.OnDismissListener {
	private final SportDetailFragment fragment;

	SportDetailDismissListener(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// No frame exists if the list never had the focus. In that case only the focus is
		// restored.
		if (fragment.focusMover != null) {
			fragment.focusMover.setVisibility(View.VISIBLE);
		}
		fragment.listView.requestFocus();
	}
}
