/*
 * Static helpers for hex encoding and decoding of byte arrays, DES encryption and decryption in
 * ECB mode with PKCS5 padding, MD5 hashing of a string to lowercase hex, and ASCII case swapping.
 * The methods share no state; hexStr2ByteArr reverses byteArr2HexStr, and desDecrypt reverses
 * desEncrypt when both use the same key.
 */
package com.letv.tracker2.util;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Algorithm {
	public static String byteArr2HexStr(byte[] b) {
		int len = b.length;
		StringBuffer sb = new StringBuffer(len * 2);
		for (int i = 0; i < len; i++) {
			int a = b[i];
			// Bytes are signed, so a negative value is lifted into 0..255 by adding 256 once; for
			// example, byte -1 becomes 255 and is written as "ff".
			while (a < 0) {
				a += 256;
			}
			// Values below 16 get a leading zero so that every byte takes exactly two characters;
			// for example, 10 gives "0a" rather than "a".
			if (a < 16)
				sb.append("0");
			sb.append(Integer.toString(a, 16));
		}
		return sb.toString();
	}
	public static byte[] desDecrypt(byte[] src, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec dks = new SecretKeySpec(key, "DES");
		// A ciphertext whose length is not a multiple of 8 makes doFinal throw
		// IllegalBlockSizeException, and padding that does not check out under this key makes it
		// throw BadPaddingException.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, dks);
		return cipher.doFinal(src);

	}
	public static byte[] desEncrypt(byte[] src, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec dks = new SecretKeySpec(key, "DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, dks);
		// PKCS5 padding always adds at least one byte, up to the next multiple of 8: 5 input bytes
		// give 8, and 8 give 16.
		return cipher.doFinal(src);
	}
	/**
	 * Returns the 32-character lowercase hex MD5 of the input's UTF-8 bytes, or null if the MD5
	 * algorithm is unavailable.
	 */
	public static String getMd5(String imei) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(imei.getBytes(Charset.forName("utf-8")));
			byte messageDigest[] = digest.digest();
			StringBuffer hexString = new StringBuffer("");

			for (int i = 0; i < messageDigest.length; i++) {
				int a = messageDigest[i];
				if (a < 0) {
					a += 256;
				}
				if (a < 16) {
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(a));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static byte[] hexStr2ByteArr(String s) {
		byte[] src = s.getBytes();
		int len = src.length;
		byte[] res = new byte[len / 2];
		int i;
		for (i = 0; i < len; i += 2) {
			// Two characters are read per byte, so an odd-length string makes this constructor
			// throw on the final single character, and non-hex characters make parseInt throw
			// NumberFormatException.
			String subStr = new String(src, i, 2);
			int data = Integer.parseInt(subStr, 16);
			// The cast keeps the low 8 bits, so "ff" (255) is stored as -1.
			res[i / 2] = (byte) data;
		}
		return res;
	}
	/**
	 * Swaps the case of ASCII letters only; for example, "aBc1" becomes "AbC1", and every other
	 * character passes through unchanged.
	 */
	public static String stringChangeCapital(String cap) {
		char[] ch = cap.toCharArray();
		for (int i = 0; i < cap.length(); i++) {
			if (ch[i] >= 'a' && ch[i] <= 'z') {
				ch[i] = (char) (ch[i] + ('A' - 'a'));
			} else if (ch[i] >= 'A' && ch[i] <= 'Z') {
				ch[i] = (char) (ch[i] + ('a' - 'A'));
			}
		}
		return String.valueOf(ch);
	}
}
