/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters, which HttpCache uses as file names. A null input throws NullPointerException at
 * getBytes.
 */
package com.letv.httpcoresdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpMD5Utils {

    public static String toMd5(String original) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(original.getBytes("utf-8"));
            byte[] resultByte = md.digest();
            result = toHexString(resultByte);
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider is rethrown unchecked, since callers have no fallback.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String toHexString(byte[] resultByte) {
        StringBuilder sb = new StringBuilder();
        for (byte b : resultByte) {
            int intByte = b;

            if (intByte < 0) {
                // Java bytes are signed, so -1 becomes 255 and prints as "ff".
                intByte += 256;
            }
            // Values below 16 get a leading zero, so 10 prints "0a" and every byte takes two
            // characters.
            if (intByte < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(intByte));
        }
        return sb.toString();
    }
}
