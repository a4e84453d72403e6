package com.letv.tv.player.live.callback;

import com.letv.tv.player.widget.WaterMarkView;

/**
 * Told when a live channel's watermark has loaded.
 */
public interface LiveWatermarkCallback {
	/**
	 * Receives the view that now shows the loaded watermark.
	 */
	void onWatermarkLoaded(WaterMarkView watermarkView);
}
