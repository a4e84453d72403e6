/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lower-case hexadecimal, 32 characters long.
 */
package com.letv.coresdk.domain;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static String md5(String string) {
            String result = "";
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                digest.reset();
                digest.update(string.getBytes("utf-8"));
                byte[] bs = digest.digest();
                StringBuilder builder = new StringBuilder();
                for (byte b : bs) {
                    // Maps the signed byte to 0..255, e.g. -1 becomes 255 ("ff"); values below 16,
                    // such as 10, get a leading "0" so every byte yields two digits.
                    int aa = (b < 0) ? (256 + b) : b;
                    if (aa < 0x10)
                        builder.append("0");
                    builder.append(Integer.toHexString(aa));
                }
                result = builder.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return result;
    }
}
