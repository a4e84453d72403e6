package com.letv.tv.player.widget;

/**
 * Told when a watermark's image has loaded and the mark stands in its corner.
 */
public interface WatermarkCallback {
	/**
	 * Called after the mark is visible and its hide timer is set.
	 */
	void onWatermarkReady(WaterMarkView watermarkView);
}
