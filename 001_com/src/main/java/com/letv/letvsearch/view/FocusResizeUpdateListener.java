package com.letv.letvsearch.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Resizes the moving focus frame while it slides: each frame of the slide brings its size that
 * far from where it started to the target size.
 */
class FocusResizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final View view;
	private final float width;
	private final float height;
	/**
	 * -1 marks the start size as not read yet.
	 */
	private float startWidth = -1;
	private float startHeight;

	FocusResizeUpdateListener(View view, float width, float height) {
		this.view = view;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Without layout params there is nothing to size. The frame is skipped and the start size
		// stays unread.
		if (lp == null) {
			return;
		}
		// The start size is read at the first frame rather than at construction, so the size the
		// view has when the slide begins is the starting point.
		if (startWidth < 0) {
			startWidth = lp.width;
			startHeight = lp.height;
		}
		float fraction = animation.getAnimatedFraction();
		// Going from 200 wide to a target of 300, a fraction of 0.5 gives 250.
		lp.width = (int) (startWidth + (width - startWidth) * fraction);
		lp.height = (int) (startHeight + (height - startHeight) * fraction);
		view.setLayoutParams(lp);
	}
}
