package com.lecloud.uploadservice.utils;

/**
 * Only null and length 0 count as empty; whitespace does not.
 */
public class Utils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
