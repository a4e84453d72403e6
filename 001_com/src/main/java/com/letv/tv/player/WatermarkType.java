package com.letv.tv.player;

/**
 * What a live channel's program is: on air, a recording, or a replay; its watermark and text follow.
 */
public enum WatermarkType {
	/**
	 * Lower-case names: name() and valueOf() use these exact spellings.
	 */
	live, recorder, playback
}
