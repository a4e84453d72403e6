/*
 * Static helpers for an MD5 hex digest, DES encryption and decryption in ECB mode with PKCS5
 * padding, conversion between byte arrays and hex strings, and swapping the case of ASCII letters.
 */
package com.letv.tracker2.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Algorithm {

	/**
	 * Hashes the UTF-8 bytes into 32 lowercase hex characters, or returns null if MD5 is
	 * unavailable.
	 */
	public static String getMd5(String str) {
		try {
			// 生成一个MD5加密计算摘要
			MessageDigest md = MessageDigest.getInstance("MD5");
			// 计算md5函数
			md.update(str.getBytes(Charset.forName("utf-8")));
			byte[] md5Bytes = md.digest();
			StringBuffer hexValue = new StringBuffer("");
			for (int i = 0; i < md5Bytes.length; i++) {
				// The mask turns a signed byte into 0 to 255; e.g. -1 becomes 255 ("ff") and 10
				// becomes "0a" through the padding zero.
				int val = ((int) md5Bytes[i]) & 0xff;
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}

			return hexValue.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 数据加密，算法（DES）
	 * 
	 * @param data
	 *            要进行加密的数据
	 * @return 加密后的数据
	 */
	public static byte[] desEncrypt(byte[] data, byte[] encrytKey)
			throws GeneralSecurityException {
		// Cipher对象实际完成加密操作
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		
		// PKCS5 padding rounds the output up to the next multiple of 8 bytes, always adding at
		// least one; e.g. 10 bytes give 16 and 16 give 24.
		SecretKeySpec key= new SecretKeySpec(encrytKey, "DES") ;

		// 用密钥初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, key);

		return cipher.doFinal(data);
	}
	
	/**
	 * 数据解密，算法（DES）
	 * 
	 * @param cipherData
	 *            要进行解密的数据
	 * @return 解密后的数据
	 */
	public static byte[] desDecrypt(byte[] cipherData, byte[] decrytKey) throws GeneralSecurityException {
		// Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		SecretKeySpec key= new SecretKeySpec(decrytKey, "DES") ;
		// 用密钥初始化Cipher 对象
		cipher.init(Cipher.DECRYPT_MODE, key);

		// 执行解密操作
		return cipher.doFinal(cipherData);
	}

	/**
	 * Produces two lowercase hex characters per byte; an empty array gives an empty string.
	 */
	public static String byteArr2HexStr(byte[] arrB) throws Exception {
		int iLen = arrB.length;
		// 每个byte用两个字节表示，所以字符数组长度是字节数组长度的两倍
		StringBuffer strBuf = new StringBuffer(iLen * 2);
		for (int i = 0; i < iLen; i++) {
			int intTmp = 0xFF & arrB[i];
			while (intTmp < 0) // 把负数转化为正数
			{
				intTmp += 256;
			}
			// 小于 0F 的数需要补 0
			if (intTmp < 16) {
				strBuf.append("0");
			}
			strBuf.append(Integer.toString(intTmp, 16));
		}
		return strBuf.toString();
	}

	/**
	 * Each pair of characters becomes one byte; e.g. "0aff" gives {10, -1}. An odd length makes
	 * the last two-character slice run past the end and throw, and non-hex characters throw
	 * NumberFormatException.
	 */
	public static byte[] hexStr2ByteArr(String strIn) throws Exception {
		byte[] arrB = strIn.getBytes();
		int iLen = arrB.length;
		// 两个字节表示一个字符，所以字符数组长度为字节数组长度的一半
		byte[] arrOut = new byte[iLen / 2];
		for (int i = 0; i < iLen; i = i + 2) {
			String strTmp = new String(arrB, i, 2);
			arrOut[i / 2] = (byte) ((Integer.parseInt(strTmp, 16))&0x000000ff);
		}
		return arrOut;
	}
	/**
	 * Swaps the case of ASCII letters only and leaves other characters unchanged; e.g. "aB1"
	 * becomes "Ab1".
	 */
	public static String stringChangeCapital(String str) {
		//把字符串转换成字符数组
		char[] values = str.toCharArray();
		//大小写的定位标志
		int sign = 0;
		for (int i = 0; i < str.length(); i++) {
			//a-z 97-122   A-Z 65-90
			if(values[i] >= 'a' && values[i] <= 'z') {
				//转换大写
				sign = (int)values[i] - 32;
				values[i] = (char)sign;
			}else if(values[i] >= 'A' && values[i] <= 'Z') {
				// 转换小写
				sign = (int)values[i] + 32;
				values[i] = (char)sign;
			}
		}
		return String.valueOf(values);

	}

}
