/*
 * MD5 helpers: getMD5(String) gives the lowercase hex names used for cache files, getMD5(File)
 * hashes a file's contents, encodeBy16MD5 gives uppercase hex, and byteArrayToHex turns bytes into
 * uppercase hex.
 */
package cn.braletor.terminalsdk.image;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5FileUtil {

	/**
	 * Created once at class load, and null if MD5 is unavailable; the methods below each get their
	 * own digest.
	 */
	static MessageDigest digest = null;
	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}


	public static String getMD5(File file) {
		RandomAccessFile in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// A null or missing file, or any read error, yields an empty string.
			if (file == null) {
				return "";
			}
			if(!file.exists()){
				return "";
			}
			in = new RandomAccessFile(file, "r");
			// The file is hashed in 10 MiB chunks, so it is never loaded whole.
			byte[] buffer = new byte[10 * 1024 * 1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			BigInteger bigInt = new BigInteger(1, digest.digest());
			String md5 = bigInt.toString(16);
			// BigInteger drops leading zeros; for example, a digest starting with 0x0f gives 31
			// digits, so one zero is added back to reach 32.
			while (md5.length() < 32) {
				md5 = "0" + md5;
			}
			return md5;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**将字节数组转16进制字符串**/
	public static String byteArrayToHex(byte[] byteArray) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','A', 'B', 'C', 'D', 'E', 'F' };
		char[] resultCharArray =new char[byteArray.length * 2];
		int index = 0;
		for (byte b : byteArray) {
			// Each byte gives two digits, high nibble first. The mask removes sign extension: byte
			// -1 becomes 0xFFFFFFFF, >>> 4 gives 0x0FFFFFFF, and & 0xf gives 15, which is 'F'.
			resultCharArray[index++] = hexDigits[b>>> 4 & 0xf];
			resultCharArray[index++] = hexDigits[b& 0xf]; 
		}
		return new String(resultCharArray);
	}
	
	public static String getMD5(String val) {
		String result = null;
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			// The UTF-8 bytes are hashed, so the name does not depend on the platform charset;
			// errors leave the result null.
			byte[] bytes = messageDigest.digest(val.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				// Bytes below 0x10 get a leading zero, so 0x0a becomes "0a" and the result keeps
				// 32 digits.
				if ((b & 0xff) < 0x10)
					sb.append("0");
				sb.append(Integer.toHexString(b & 0xff));
			}

			result = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static String encodeBy16MD5(String password) {
		try {
			if (password != null) {
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				// Uses the platform default charset; the result is all 32 hex digits in uppercase,
				// or null for null input or on error.
				byte[] bysStr = md5.digest(password.getBytes());
				StringBuilder strBuilder = new StringBuilder();
				String temp;
				//构建字符串
				if (bysStr != null && bysStr.length > 0) {
					for (int i = 0; i < bysStr.length; i++)
					{
						int b = bysStr[i] & 0xFF;
						temp = Integer.toHexString(b);
						if (temp.length() < 2) strBuilder.append(0);
						strBuilder.append(temp);
					}
					temp = strBuilder.toString();
				} else {
					temp = "";
				}
				return temp.toUpperCase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
