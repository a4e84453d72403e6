package com.letv.tv.player.widget;

/**
 * The corner a watermark stands in: left-top, right-top, left-bottom, right-bottom.
 */
public enum WatermarkPosition {
	/**
	 * Only rtOpt and rbOpt move the left edge; only lbOpt and rbOpt move the top.
	 */
	ltOpt, rtOpt, lbOpt, rbOpt
}
