/*
 * Computes a file's MD5 as a 32-character lowercase hex string by memory-mapping the whole file
 * read-only into MessageDigest. Returns null on any failure, such as a missing file or mapping
 * error, after printing the stack trace.
 */
package com.letv.core.utils;

import com.letv.core.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileDigest {

	private static final String TAG = "FileDigest";
	

	/**
	 * 通过文件得到MD5
	 */
	public static String getMd5ByFile(File file) {
		String md5 = null;
		Logger.print(TAG, "FileDigest.getMd5ByFile start: file = " + file);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			MappedByteBuffer byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(byteBuffer);
			// Signum 1 keeps the digest non-negative, and %032x restores leading zeros, so a
			// digest starting with byte 0x0f still begins "0f".
			BigInteger bi = new BigInteger(1, md.digest());
			md5 = String.format("%032x", bi);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
		Logger.print(TAG, "FileDigest.getMd5ByFile end");
		return md5;
	}
}
