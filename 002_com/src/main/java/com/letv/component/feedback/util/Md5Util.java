package com.letv.component.feedback.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes of text.
 */
public final class Md5Util {
	public static String md5(String text) {
		String hash = "";
		try {
			MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
			localMessageDigest.reset();
			localMessageDigest.update(text.getBytes("utf-8"));
			byte[] arrayOfByte = localMessageDigest.digest();
			StringBuilder hexBuilder = new StringBuilder();
			int i = arrayOfByte.length;
			for (int j = 0;; j++) {
				if (j >= i)
					break;
				byte b = arrayOfByte[j];
				int k = b;
				// Maps a signed byte to 0..255, e.g. -1 becomes 255 and is written as "ff".
				if (k < 0)
					k = 256 + k;
				// Pads values below 16 to two digits, e.g. 10 becomes "0a".
				if (k < 16)
					hexBuilder.append("0");
				String hex = Integer.toHexString(k);
				hexBuilder.append(hex);
			}
			String digest = hexBuilder.toString();
			hash = digest;
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
			throw new RuntimeException(localNoSuchAlgorithmException);
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
		return hash;
	}
}
