/*
 * Static helpers that throw AssertionError or IllegalArgumentException when a check fails, and
 * that test strings for blankness.
 */
package com.quadatec.voice;

public class Utils {

    private Utils() {
    }

    public static void asserts(boolean condition, String errorMsg) {
        if (!condition) {
            throw new AssertionError(errorMsg);
        }
    }

    public static <T> T notNull(T obj, String exceptionMsg) {
        if (obj == null) {
            throw new IllegalArgumentException(exceptionMsg + " should not be null!");
        }
        return obj;
    }

    /**
     * A whitespace-only string such as "  " trims to "" and so counts as empty.
     */
    public static boolean StringIsEmpty(String str) {
        return (str == null) || ("".equals(str.trim()));
    }

}
