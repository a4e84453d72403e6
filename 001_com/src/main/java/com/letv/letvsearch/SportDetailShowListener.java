package com.letv.letvsearch;

import android.content.DialogInterface;
import android.view.View;

/** While the detail dialog is open the list's focus frame is hidden. */
final class SportDetailShowListener implements DialogInterface.OnShowListener {
	private final SportDetailFragment fragment;

	SportDetailShowListener(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// With no frame, there is nothing to hide. The dismiss listener shows it again.
		if (fragment.focusMover != null) {
			fragment.focusMover.setVisibility(View.INVISIBLE);
		}
	}
}
