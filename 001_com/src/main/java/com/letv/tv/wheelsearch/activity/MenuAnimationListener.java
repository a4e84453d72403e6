package com.letv.tv.wheelsearch.activity;

import android.view.animation.Animation;

/** The menu takes the focus once it slid in. */
final class MenuAnimationListener implements Animation.AnimationListener {
	private final WheelSearchActivity activity;
	private final Animation animation;

	MenuAnimationListener(WheelSearchActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation a) {
	}

	@Override
	public void onAnimationEnd(Animation a) {
		// Only the animation this listener was made for moves focus. The menu may already be gone,
		// and then nothing happens.
		if (a == animation && activity.menuView != null) {
			activity.menuView.requestFocus();
		}
	}

	@Override
	public void onAnimationRepeat(Animation a) {
	}
}
