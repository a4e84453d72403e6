package com.letv.coresdk.utils;

import com.letv.core.utils.MD5Util;

/**
 * MD5 of a string as 32 lower-case hex characters.
 */
public class MD5 {

    private MD5() {
    }

    /**
     * Returns MD5Util's lower-case digest unchanged.
     */
    public static String toMd5(String str) {
        return MD5Util.toLowerMd5(str);
    }
}
