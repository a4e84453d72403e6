package com.letv.letvsearch;

import android.view.animation.Animation;

/** The category wheel slid out: keys work again. */
final class WheelHideListener implements Animation.AnimationListener {
	private final SearchFragment fragment;

	WheelHideListener(SearchFragment fragment) {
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
		// The mark is cleared only when the slide ends, so keys pressed during the slide are not
		// acted on.
		SearchFragment.clearAnimating(fragment);
	}
}
