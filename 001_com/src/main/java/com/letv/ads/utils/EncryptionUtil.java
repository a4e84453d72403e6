package com.letv.ads.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncryptionUtil {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits; "" when there is no text.
     */
    public static String MD5Helper(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first. The 0xf mask drops the sign,
                // so the byte -1 gives "ff", not a negative digit.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
