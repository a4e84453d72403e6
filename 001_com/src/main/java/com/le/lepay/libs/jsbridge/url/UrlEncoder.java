package com.le.lepay.libs.jsbridge.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoder {

    /** UTF-8 form encoding; null gives "". */
    public static String encode(String value) throws UnsupportedEncodingException {
        // Spaces become "+", as in form encoding, not %20.
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
