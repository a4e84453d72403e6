package com.letv.sdk.upgrade.utils;

/**
 * String checks of the upgrade SDK.
 */
public class StringUtils {

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for null, empty or the text "null" (as a server may send it).
     */
    public static boolean equalsNull(String str) {
        // isBlank runs first, so trim is never called on null. " NULL " also counts.
        return isBlank(str) || "null".equalsIgnoreCase(str.trim());
    }
}
