package com.letv.sysletvplayer.view;

/**
 * Callback invoked when the marquee state of a MarqueeTextView is changed.
 */
public interface OnSelectedListener {
	/**
	 * Receives the value passed to setMarquee, not the selected state.
	 */
	void onSelected(boolean isSelected);
}
