package com.letv.tv.player.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * The parade's fade-out: the layout is hidden (and so reset) when it has faded.
 */
class FadeOutListener implements Animation.AnimationListener {

	private final ParadeLayout layout;

	FadeOutListener(ParadeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The layout is hidden only at the end so that the fade plays fully. INVISIBLE keeps its
		// layout space.
		layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
