package com.letv.tv.player.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.letv.core.common.TPManager;

/**
 * Places a loaded watermark in its corner, the margins of its view away from the screen's edges,
 * runs its animation, hides it after its display time (seconds, none for 0) and tells its callback.
 */
class WatermarkLoadListener implements TPManager.LoadImageCompleteHandlerListener {

	private final WaterMarkView view;
	private final WatermarkPosition position;
	private final Animation animation;
	private final WatermarkCallback callback;
	private final long lasttime;

	WatermarkLoadListener(WaterMarkView view, WatermarkPosition position, Animation animation,
			WatermarkCallback callback, long lasttime) {
		this.view = view;
		this.position = position;
		this.animation = animation;
		this.callback = callback;
		this.lasttime = lasttime;
	}

	@Override
	public void loadCompleteHandler(Bitmap bitmap) {
		// A failed load leaves the view as it was and tells the callback nothing.
		if (bitmap == null) {
			return;
		}
		view.setImageBitmap(bitmap);
		view.maxWidth = bitmap.getWidth();
		view.maxHeight = bitmap.getHeight();
		int left = view.marginX;
		int top = view.marginY;
		if (position == WatermarkPosition.rtOpt || position == WatermarkPosition.rbOpt) {
			// Right corners measure from the right edge: display width 1920, margin 40 and image
			// 200 give left 1680.
			left = WaterMarkView.displayWidth - view.marginX - view.maxWidth;
		}
		if (position == WatermarkPosition.lbOpt || position == WatermarkPosition.rbOpt) {
			// Bottom corners measure from the bottom edge, the same way, with the display height
			// and image height.
			top = WaterMarkView.displayHeight - view.marginY - view.maxHeight;
		}
		view.applyMargins(left, top, 0, 0, view.maxWidth, view.maxHeight, null);
		view.setVisibility(View.VISIBLE);
		if (animation != null) {
			view.startAnimation(animation);
		}
		// A display time of 0 or less sets no timer, so the mark stays up.
		if (lasttime > 0) {
			// Drops a hide still pending from an earlier load, so the new time counts from now.
			view.handler.removeMessages(0);
			view.handler.sendEmptyMessageDelayed(0, lasttime * 1000);
		}
		if (callback != null) {
			callback.onWatermarkReady(view);
		}
	}
}
