/*
 * Computes a short checksum string for tracking requests by joining five request fields in a fixed
 * order and running the text through a table-driven 16-bit CRC. Both genCRCStr overloads build the
 * same string, so the same field values give the same result whether they are passed one by one or
 * in a request object. Callers that compare checksums must keep the field order rt, oid, im, t,
 * data.
 */
package com.letv.adlib.model.utils;

import com.letv.adlib.model.request.TrackingReqArkInfo;

public class TrackingVerifyUtil {
	/**
	 * Lookup table indexed by a byte built from one nibble of the input character and the low
	 * nibble of the running CRC, so every index falls in 0 to 255.
	 */
	private static int[] crc_table = { 61888, 62024, 21822, 44648, 51027,
			25193, 39449, 32749, 45072, 19780, 27911, 40640, 22412, 47959,
			2033, 15647, 26948, 7977, 333, 52810, 2229, 28457, 56115, 3222,
			7819, 8261, 37040, 26479, 46017, 37654, 52255, 36436, 49642,
			26018, 41611, 57969, 22529, 40087, 25454, 12785, 50531, 1739, 4421,
			44187, 14573, 60124, 48843, 50551, 63571, 18928, 9702, 31935,
			37924, 53689, 43138, 29106, 22299, 17913, 22765, 17733, 13233,
			54102, 63095, 54790, 45315, 4283, 52320, 21487, 24719, 23499,
			25688, 43296, 18522, 46226, 54051, 23750, 63855, 40050, 23830,
			13909, 53473, 35269, 6541, 59749, 45495, 7225, 26512, 17657, 28777,
			4159, 17208, 50565, 48334, 33575, 10897, 26141, 42425, 51911, 4632,
			28267, 27030, 57778, 15356, 31158, 14774, 53522, 27342, 33231,
			29241, 52365, 12102, 5400, 40637, 7989, 51774, 31639, 1064, 46043,
			38691, 42315, 25171, 2606, 94, 25879, 50273, 48389, 61059, 63334,
			38144, 34805, 17489, 9758, 21488, 31104, 40127, 47832, 19575, 8379,
			62899, 64770, 6327, 15962, 35087, 34000, 41978, 50244, 40758,
			57390, 20080, 51537, 61759, 31722, 57084, 25726, 3693, 42772,
			41971, 46086, 30626, 46885, 37383, 847, 38119, 23229, 59572, 58742,
			40006, 20034, 62943, 57283, 50816, 54485, 36496, 28963, 5481,
			23375, 51432, 3135, 18675, 20557, 968, 55963, 47914, 45119, 25284,
			1646, 34994, 1493, 10573, 32670, 64131, 45013, 56896, 57534, 26361,
			47505, 26941, 31536, 886, 43364, 32112, 18014, 13600, 60378, 12717,
			60596, 9862, 56041, 44055, 39986, 37168, 28168, 55209, 30733, 5480,
			6034, 17485, 56710, 63417, 33557, 9848, 39651, 64250, 14639, 63835,
			38963, 7906, 39909, 7971, 10158, 40564, 25844, 3305, 50258, 28353,
			42316, 44088, 44477, 1500, 42481, 45659, 44289, 10989, 54239, 19915,
			42407, 19391, 1463, 50295, 60742, 8528, 50215, 445, 89, 39965, 42071 };

	/**
	 * Feeds each character in two 4-bit steps, low nibble first. Only bits 0 to 7 of each char are
	 * used, so characters that differ only above 0xFF give the same CRC.
	 */
	private static String genCRC(String input) {
		int crc = 0;
		int len = input.length();
		for (int i = 0; i < len; ++i) {
			char cub = input.charAt(i);
			// For 'A' (0x41) with crc 0, the index is (1 << 4) | 0 = 16.
			int t_crc = ((cub & 0x0f) << 4) | (crc & 0x0f);
			crc = crc_table[t_crc] ^ (crc >> 4);
			// Uses the high nibble in place, so for 'A' the index is 0x40 | (crc & 0x0f).
			t_crc = (cub & 0xf0) | (crc & 0x0f);
			crc = crc_table[t_crc] ^ (crc >> 4);
		}
		// Table values are below 65536 and crc stays non-negative, so the hex text has at most
		// four digits and no leading zeros; empty input gives "0".
		return Integer.toHexString(crc);
	}

	public static String genCRCStr(TrackingReqArkInfo arkInfo) {
		String rt = arkInfo.rt;
		String oid = arkInfo.oid;
		String im = arkInfo.im;
		String t = arkInfo.t;
		String data = arkInfo.data;
		StringBuilder sb = new StringBuilder();
		// StringBuilder appends a null String as "null", so a missing field still changes the
		// checksum instead of being skipped.
		sb.append(rt).append(oid).append(im).append(t).append(data);
		return TrackingVerifyUtil.genCRC(sb.toString());
	}
	
	public static String genCRCStr(String rt,String oid,String im,String t,String data) {		
		StringBuilder sb = new StringBuilder();
		sb.append(rt).append(oid).append(im).append(t).append(data);
		return TrackingVerifyUtil.genCRC(sb.toString());
	}
}
