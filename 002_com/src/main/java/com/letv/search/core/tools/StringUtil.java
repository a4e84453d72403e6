package com.letv.search.core.tools;

import com.letv.core.util.StringUtils2;

/**
 * String helpers of the search core.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Whether targetStr is one of the items of list. Items are split by commas when the list holds
     * any, else by single spaces, and compared exactly. An empty list or target gives false.
     */
    public static boolean isContainsItem(String list, String targetStr) {
        if (StringUtils2.isEmpty(targetStr) || StringUtils2.isEmpty(list)) {
            return false;
        }
        // Only one separator is used: "a,b c" splits into "a" and "b c", so "b" is not found.
        String[] items = list.contains(",") ? list.split(",") : list.split(" ");
        for (String item : items) {
            if (item.equals(targetStr)) {
                return true;
            }
        }
        return false;
    }
}
