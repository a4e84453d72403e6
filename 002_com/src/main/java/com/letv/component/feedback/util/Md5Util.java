/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the digest as 32 lowercase hex
 * characters.
 */
package com.letv.component.feedback.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	public static String md5(String text) {
		String hash = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(text.getBytes("utf-8"));
			byte[] digestBytes = messageDigest.digest();
			StringBuilder hexBuilder = new StringBuilder();
			int i = digestBytes.length;
			for (int j = 0;; j++) {
				if (j >= i)
					break;
				byte b = digestBytes[j];
				// Maps a signed byte into 0 to 255 and pads it to two digits, so byte -1 becomes
				// 255, written ff, and 10 is written 0a.
				int k = b;
				if (k < 0)
					k = 256 + k;
				if (k < 16)
					hexBuilder.append("0");
				String hex = Integer.toHexString(k);
				hexBuilder.append(hex);
			}
			String digest = hexBuilder.toString();
			hash = digest;
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 algorithm is rethrown unchecked. A missing UTF-8 charset only prints
			// the error and leaves the result empty.
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return hash;
	}
}
