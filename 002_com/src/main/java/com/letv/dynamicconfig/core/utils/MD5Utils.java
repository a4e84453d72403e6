package com.letv.dynamicconfig.core.utils;

import com.letv.coresdk.domain.Md5Util;

public final class MD5Utils {

    private MD5Utils() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null in, null out.
     */
    public static String MD5(String str) {
        // The null check keeps Md5Util from ever being called with null.
        return str == null ? null : Md5Util.md5(str);
    }
}
