package com.letv.core.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 text of a string's UTF-8 bytes, on one line (the web player's script parameters).
 */
public class Base64Utils {

    public static String encodeString(String text) {
        // NO_WRAP leaves no line breaks in the output. A null text throws.
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static String encodeByteArray(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeString(String text) {
        // DEFAULT also accepts input wrapped over several lines.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
