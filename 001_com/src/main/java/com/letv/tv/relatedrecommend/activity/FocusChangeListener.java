package com.letv.tv.relatedrecommend.activity;

import android.view.View;

/** The related albums give the focus back once left, so the keys start from the entries again. */
final class FocusChangeListener implements View.OnFocusChangeListener {
	private final TVRelatedActivity activity;

	FocusChangeListener(TVRelatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == activity.rightList && !hasFocus) {
			// Once left, the right list cannot take focus by D-pad until focusRightList makes it
			// focusable again.
			activity.rightList.setFocusable(false);
		}
	}
}
