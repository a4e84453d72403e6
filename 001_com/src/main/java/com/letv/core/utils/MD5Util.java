package com.letv.core.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 hex characters.
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * MD5 gives the uppercase form.
     */
    public static String MD5(String str) {
        return toUpperMd5(str);
    }

    public static String toLowerMd5(String str) {
        return md5Hex(str, "0123456789abcdef");
    }

    public static String toUpperMd5(String str) {
        return md5Hex(str, "0123456789ABCDEF");
    }

    /** Returns null for a null input. */
    private static String md5Hex(String str, String digits) {
        if (str == null) {
            return null;
        }
        try {
            // The text is hashed as UTF-8 bytes, so non-ASCII text gives the same digest on every
            // device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble, then low. The mask drops the sign bits the shift brings in, so byte
                // 0xA5 gives "a5" or "A5".
                sb.append(digits.charAt((b >> 4) & 0xf)).append(digits.charAt(b & 0xf));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on the Java platform.
            throw new IllegalStateException(e);
        }
    }
}
