package com.letv.dynamicconfig.core.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, "", blanks only, or the text "null".
     */
    public static boolean equalsNull(String str) {
        // The text is trimmed first, so " null " also counts as null.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
