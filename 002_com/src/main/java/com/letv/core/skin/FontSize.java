/*
 * Maps a stored font size string to one of three size constants.
 */
package com.letv.core.skin;

import com.letv.core.util.CommonUtils;

/**
 *
 * 字体大小枚举。
 */
public enum FontSize {
	FONT_SIZE_SMALL(""),
	FONT_SIZE_MIDDLE("middle"),
	FONT_SIZE_BIG("big");
	
	private String value = "";
	
	private FontSize(String value) {
		this.value = value;
	}
	
	/**
	 * Trims before comparing and matches case-sensitively: " big " gives FONT_SIZE_BIG, while
	 * "Big" or an empty string falls back to FONT_SIZE_SMALL.
	 */
	public static FontSize parse(String value) {
		return CommonUtils.isEmptyString(value) ? FONT_SIZE_SMALL
				   : value.trim().equals(FONT_SIZE_BIG.value)
			         ? FONT_SIZE_BIG
			         : value.trim().equals(FONT_SIZE_MIDDLE.value)
			         ? FONT_SIZE_MIDDLE
			         : FONT_SIZE_SMALL;
	}
	
}
