package com.letv.tv.player.widget;

import android.view.ViewTreeObserver;

/**
 * Keeps the parade info row's first laid-out width, the width a reset gives back.
 */
class InfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final ParadeLayout layout;

	InfoLayoutListener(ParadeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		layout.savedInfoWidth = layout.infoContainer.getWidth();
		// Removed after the first call, so only the first layout's width is kept; later, wider
		// layouts would overwrite it.
		layout.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
