package com.letv.tv.player.widget;

import android.view.ViewTreeObserver;

/**
 * Keeps the parade container's first laid-out width, the width a reset gives back.
 */
class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final ParadeLayout layout;

	ContainerLayoutListener(ParadeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		layout.savedWidth = layout.container.getWidth();
		// The listener is removed after the first layout, so later layouts do not overwrite the
		// saved width.
		layout.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
