/*
 * Helpers for a length-prefixed framing. A payload length is written as a HEAD_LEN (four) byte
 * big-endian integer and read back, and strings are converted to and from UTF-8 bytes.
 */
package com.letv.tv.threescreen.iostream;

import java.nio.charset.Charset;

public class Protocol {
	public static final byte HEAD_LEN = 4;

	/**
	 * 4字节长度
	 */
	public static byte[] intToByte(int num) {
		// 4字节长度
		byte[] b = new byte[4];

		// Example: 300 (0x12C) becomes bytes 0, 0, 1, 44, with the highest byte first.
		b[0] = (byte) ((num & 0xff000000) >> (3) * 8);
		b[1] = (byte) ((num & 0x00ff0000) >> (2) * 8);
		b[2] = (byte) ((num & 0x0000ff00) >> (1) * 8);
		b[3] = (byte) ((num & 0x000000ff));
		return b;
	}

	/**
	 * 原始数据的长度
	 */
	public static int byteToInt(byte[] b) {
		// Inverse of intToByte, so bytes 0, 0, 1, 44 give 300 again; each byte is shifted into
		// place, masked and ORed into the result.
		int a = 0;
		for (int i = 0; i < b.length; i++) {
			int part = b[i] << ((3) - i) * 8;
			// mask off the sign extension of the first four bytes
			switch (i) {
			case 0:
				part &= 0xff000000;
				break;
			case 1:
				part &= 0x00ff0000;
				break;
			case 2:
				part &= 0x0000ff00;
				break;
			case 3:
				part &= 0x000000ff;
				break;
			default:
				break;
			}
			a |= part;
		}
		return a;
	}

	/**
	 * 字节数组转成STR
	 */
	public static String toString(byte[] b) {
		return new String(b, Charset.forName("UTF-8"));
	}

	/**
	 * str 转成字节数组
	 */
	public static byte[] toByteArray(String str) {
		return str.getBytes(Charset.forName("UTF-8"));
	}
}
