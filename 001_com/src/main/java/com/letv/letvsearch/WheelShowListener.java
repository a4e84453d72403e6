package com.letv.letvsearch;

import android.view.animation.Animation;

/** The category wheel slid in: keys work again and the wheel takes the focus. */
final class WheelShowListener implements Animation.AnimationListener {
	private final SearchFragment fragment;

	WheelShowListener(SearchFragment fragment) {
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
		SearchFragment.clearAnimating(fragment);
		// The wheel takes the focus only after the slide, once keys are accepted again.
		fragment.tabAll.requestFocus();
	}
}
