/*
 * Holds a blank test for null, empty or all-whitespace text, and an MD5 digest rendered as
 * lowercase hex.
 */
package com.le.lepay.unitedsdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils2 {

    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        // Returns false at the first non-whitespace character, so spaces and tabs alone count as
        // blank.
        for (int i = 0; i < strLen; i++) {
            if ((!Character.isWhitespace(str.charAt(i)))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Hashes the bytes in the platform default charset; the 16-byte digest becomes 32 hex
     * characters.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(
                    string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        StringBuffer hex = new StringBuffer("");
        int b;
        for (int i = 0; i < hash.length; i++) {
            b = hash[i];
            if (b < 0) {
                b += 256;   //从负数byte还原成正数
            }
            // Pads single hex digits: byte 10 gives "0a", and byte -1, lifted to 255, gives "ff".
            if (b < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b));

        }
        return hex.toString();
    }

}
