package com.letv.core.util;

import java.util.Locale;

public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        // This is also true for "null" text, because isNull trims and ignores case.
        return isNull(str) || str.length() == 0;
    }

    /**
     * True for null and for text that holds only whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Like isBlank, and also true for the text "null".
     */
    public static boolean isNullOrBlank(String str) {
        return isBlank(str) || isNull(str);
    }

    /**
     * True for null and for the text "null" (any case), as some services send it.
     */
    public static boolean isNull(String str) {
        return str == null || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts non-ASCII digits as well; a sign or a decimal point makes
            // "-1" or "1.5" false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Trimmed and lower-cased, so two spellings of one id compare equal; null stays null.
     */
    public static String normalize(String str) {
        // For example, " X60 " becomes "x60".
        return str == null ? null : str.trim().toLowerCase(Locale.US);
    }
}
