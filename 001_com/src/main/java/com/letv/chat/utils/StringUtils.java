package com.letv.chat.utils;

public class StringUtils {
	/** True for null, "" and text of whitespace only. */
	public static boolean isBlank(String str) {
		// trim removes only chars up to U+0020, so a non-breaking space is not blank.
		return str == null || str.trim().length() == 0;
	}
}
