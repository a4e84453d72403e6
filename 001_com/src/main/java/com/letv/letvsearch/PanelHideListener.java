package com.letv.letvsearch;

import android.view.View;
import android.view.animation.Animation;

/** The wheel panel slid away: it is hidden, keys work again and the results take the focus. */
final class PanelHideListener implements Animation.AnimationListener {
	private final SearchFragment fragment;

	PanelHideListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The layer and flags are reset before the attached check, so they are reset even when the
		// page is gone.
		fragment.resultLayer.setVisibility(View.GONE);
		SearchFragment.clearAnimating(fragment);
		fragment.boolMoveFocusHide = false;
		if (fragment.attached) {
			SearchFragment.focusResults(fragment);
		}
	}
}
