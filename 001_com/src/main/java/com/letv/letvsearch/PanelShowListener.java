package com.letv.letvsearch;

import android.view.animation.Animation;

/** The wheel panel slid up: keys work again and the frame goes on the input. */
final class PanelShowListener implements Animation.AnimationListener {
	private final SearchFragment fragment;

	PanelShowListener(SearchFragment fragment) {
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
		// Flags are cleared even when detached; only the focus work needs the views.
		SearchFragment.clearAnimating(fragment);
		fragment.boolMoveFocusHide = false;
		if (fragment.attached) {
			fragment.removeMoveFocus();
			// An input that is already focused gets no focus change, so its frame is drawn
			// directly.
			if (fragment.searchInput.isFocused()) {
				fragment.showEditFocus();
			} else {
				fragment.searchInput.requestFocus();
			}
		}
	}
}
