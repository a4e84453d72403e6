package com.letv.letvsearch.common;

/** What the hot-search page was given to look for: letters typed on its keyboard, or other text. */
public final class searchRecordCallback {
	private searchRecordCallback() {
	}

	/** True when the text is only latin letters (the pinyin initials typed on the keyboard). */
	public static boolean isLetterSearch(String catalog) {
		// Null or empty text is not a letter search.
		if (catalog == null || catalog.length() == 0) {
			return false;
		}
		for (int i = 0; i < catalog.length(); i++) {
			char c = catalog.charAt(i);
			// Only ASCII letters count. For example, "ab" is true, while "a1" and "a b" are false.
			if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
				return false;
			}
		}
		return true;
	}
}
