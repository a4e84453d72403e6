package com.letv.core.util;

public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isEmpty(String str) {
        // Null and "" count as empty; whitespace does not, which StringUtils2.isBlank covers.
        return StringUtils2.isEmpty(str);
    }
}
