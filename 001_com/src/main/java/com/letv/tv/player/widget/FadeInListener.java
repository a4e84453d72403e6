package com.letv.tv.player.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * The parade's logo fade-in: when the logo is in, the title row starts to open.
 */
class FadeInListener implements Animation.AnimationListener {

	private final ParadeLayout layout;
	private View targetView;

	FadeInListener(ParadeLayout layout) {
		this.layout = layout;
	}

	final void setTargetView(View view) {
		targetView = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (targetView != null) {
			// The logo is made visible as the fade starts so that the fade can be seen.
			targetView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A new task is built for each fade-in and kept on the layout, in place of any earlier
		// one.
		layout.startTask = new StartTask(layout);
		layout.startTask.execute();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
