/*
 * Computes MD5 digests and renders them as 32 uppercase hex characters, from a String, a byte
 * array, or a whole file mapped read-only into a ByteBuffer. The three MD5 overloads share the
 * same loop that turns each byte into two hex digits, and getFileMD5 feeds the private ByteBuffer
 * overload. On failure the String and byte-array overloads return null, while the file path
 * returns "".
 */
package com.letv.lib.core.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5文件摘要算法工具类 <br>
 * 摘要的原始byte是128位，转化为16进制后就是32位
 * 
 */
public class LeMD5Util {

	/**
	 * 返回字符串的32位大写十六进制md5值
	 * 
	 * @param inStr
	 * @return
	 */

	public static String MD5(String inStr) {
		String result = null;
		char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		try {
			// getBytes() uses the platform default charset, so non-ASCII text hashes according to
			// that charset.
			byte[] buffer = inStr.getBytes();
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(buffer);
			byte[] digestMd5Result = messageDigest.digest();
			char outputChars[] = new char[digestMd5Result.length * 2];
			int offset = 0;
			for (byte digestMd5Part : digestMd5Result) {
				// High nibble first: the byte widens to a sign-extended int, and & 0xf keeps only
				// the four bits wanted, so byte 0xA5 (-91) gives 'A' then '5'.
				outputChars[offset++] = hexChars[(digestMd5Part >>> 4) & 0xf];
				outputChars[offset++] = hexChars[digestMd5Part & 0xf];
			}
			result = new String(outputChars);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	/**
	 * 返回字节数组的32位大写十六进制md5值
	 * 
	 * @param buffer
	 * @return
	 */

	public static String MD5(byte[] buffer) {
		String result = null;
		char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// A null buffer throws inside update, and the broad catch turns that into a null
			// result.
			messageDigest.update(buffer);
			byte[] digestMd5Result = messageDigest.digest();
			char outputChars[] = new char[digestMd5Result.length * 2];
			int offset = 0;
			for (byte digestMd5Part : digestMd5Result) {
				outputChars[offset++] = hexChars[(digestMd5Part >>> 4) & 0xf];
				outputChars[offset++] = hexChars[digestMd5Part & 0xf];
			}
			result = new String(outputChars);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	private static String MD5(ByteBuffer byteBuffer) {

		String result = "";
		char hexChars[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Digests the buffer from its position to its limit; here only
			// NoSuchAlgorithmException is caught.
			md.update(byteBuffer);
			byte[] md5Digests = md.digest();
			char outputChars[] = new char[md5Digests.length * 2];
			int offset = 0;
			for (byte digestMd5Part : md5Digests) {
				outputChars[offset++] = hexChars[(digestMd5Part >>> 4) & 0xf];
				outputChars[offset++] = hexChars[digestMd5Part & 0xf];
			}
			result = new String(outputChars);
		} catch (NoSuchAlgorithmException e) {
			ThrowableExtension.printStackTrace(e);
			result = "";
		}
		return result;
	}
	
	/**
	 * 获取一个文件的md5值(32位)
	 *
	 * @param file 要计算的文件
	 * @return md5串
	 */
	public static String getFileMD5(File file) {
		FileInputStream inputStream = null;
		String md5_32 = "";
		try {
			inputStream = new FileInputStream(file);
			// Maps the file's full length; a missing or unreadable file ends in the catches below
			// and yields "".
			MappedByteBuffer byteBuffer = inputStream.getChannel().map(
					FileChannel.MapMode.READ_ONLY, 0, file.length());
			md5_32 = LeMD5Util.MD5(byteBuffer);
		} catch (FileNotFoundException e) {
			md5_32 = "";
		} catch (IOException e) {
			md5_32 = "";
		} finally {
			// Closing is best effort, and a failure to close does not change the returned digest.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return md5_32;
	}
}
