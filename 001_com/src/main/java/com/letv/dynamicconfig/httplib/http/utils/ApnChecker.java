/*
 * Classifies the device's current data connection into an ApnTag. getCurrentUsedAPNTag queries the
 * preferred-APN content provider through getAllAPNTag and returns the first tag, or null when
 * nothing came back. On Wi-Fi the query is skipped and INTERNET is reported. maskNull normalises
 * provider strings so the keyword checks never see null.
 */
package com.letv.dynamicconfig.httplib.http.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.letv.dynamicconfig.core.utils.NetworkUtils;
import com.letv.core.utils.StringUtils;

import java.net.Proxy;

@SuppressLint("DefaultLocale")
public class ApnChecker {

	private static final String TAG = ApnChecker.class.getSimpleName();
	// 当前首选的apn.
	private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

	/**
	 * Returns null when the cursor is null or empty; otherwise one tag per row in row order,
	 * keyword-matched against the upper-cased apn or name, with the first matching test winning.
	 */
	private static ApnTag[] getAllAPNTag(Context context, Uri uri) {
		ApnTag[] ret = null;
		// 网络类型 1 表示 WIFI
		if (NetworkUtils.getNetworkType() == 1) {
			ret = new ApnTag[1];
			ret[0] = ApnTag.INTERNET;
		} else {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { "name", "apn", "proxy", "port" }, null, null, null);
			if (cursor != null) {
				int count = cursor.getCount();
				if (count > 0) {
					ret = new ApnTag[count];
					String proxy, port;
					String name = "", apn = "";
					int idx = 0;
					while (cursor.moveToNext()) {
						name = maskNull(cursor.getString(0));
						apn = maskNull(cursor.getString(1));
						proxy = maskNull(cursor.getString(2));
						port = maskNull(cursor.getString(3));
						Log.i(TAG, "cursor name:" + name + ",apn:" + apn + ",proxy:" + proxy + ",port:" + port);
						// The order of tests matters: each WAP keyword is checked before its NET
						// sibling, and a WAP entry lacking either proxy or port is reported as a
						// NET tag. For example, apn cmwap with an empty proxy gives CMNET.
						if (apn.toUpperCase().contains("CMWAP") || name.toUpperCase().contains("CMWAP")) {
							ret[idx] = (StringUtils.equalsNull(proxy) || StringUtils.equalsNull(port)) ? ApnTag.CMNET : ApnTag.CMWAP;
						} else if (apn.toUpperCase().contains("CMNET") || name.toUpperCase().contains("CMNET")) {
							ret[idx] = ApnTag.CMNET;
						} else if (apn.toUpperCase().contains("UNIWAP") || name.toUpperCase().contains("UNIWAP")) {
							ret[idx] = (StringUtils.equalsNull(proxy) || StringUtils.equalsNull(port)) ? ApnTag.CMNET : ApnTag.CMWAP;
						} else if (apn.toUpperCase().contains("UNINET") || name.toUpperCase().contains("UNINET")) {
							ret[idx] = ApnTag.UNINET;
						} else if (apn.toUpperCase().contains("CTWAP") || name.toUpperCase().contains("CTWAP")) {
							ret[idx] = (StringUtils.equalsNull(proxy) || StringUtils.equalsNull(port)) ? ApnTag.CTNET : ApnTag.CTWAP;
						} else if (apn.toUpperCase().contains("CTNET") || name.toUpperCase().contains("CTNET")) {
							ret[idx] = ApnTag.CTNET;
						} else if (apn.toUpperCase().contains("3GWAP") || name.toUpperCase().contains("3GWAP")) {
							ret[idx] = (StringUtils.equalsNull(proxy) || StringUtils.equalsNull(port)) ? ApnTag._3GNET : ApnTag._3GWAP;
						} else if (apn.toUpperCase().contains("3GNET") || name.toUpperCase().contains("3GNET")) {
							ret[idx] = ApnTag._3GNET;
						} else if (apn.toUpperCase().contains("INTERNET") || name.toUpperCase().contains("INTERNET")) {
							ret[idx] = ApnTag.INTERNET;
						} else {
							// Rows matching no keyword fall back to INTERNET only for one
							// carrier's name or APN host; anything else becomes UNKNOW.
							if (name.toUpperCase().contains("T-MOBILE US") || apn.toUpperCase().contains("EPC.TMOBILE.COM")) {
								ret[idx] = ApnTag.INTERNET;
							} else {
								ret[idx] = ApnTag.UNKNOW;
							}
						}
						Log.i(TAG, "array[" + idx + "]:" + ret[idx]);
						idx++;
					}
				}

				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return ret;
	}

	public static String maskNull(String pSrc) {
		// Treats StringUtils' null test and the literal text NULL in any letter case as empty, so
		// "null" from the provider becomes "".
		return StringUtils.equalsNull(pSrc) || "NULL".equals(pSrc.toUpperCase()) ? "" : pSrc;
	}

	public static ApnTag getCurrentUsedAPNTag(Context context) {
		ApnChecker.ApnTag[] tagArrays = null;
		tagArrays = ApnChecker.getAllAPNTag(context, ApnChecker.PREFERRED_APN_URI);
		// Only the first row of the preferred-APN query decides the result.
		if (tagArrays != null && tagArrays.length >= 1) {
			return tagArrays[0];
		}
		return null;
	}

	public static Proxy getProxy(Context context) {
		return null;
	}
	
	public enum ApnTag {
		CMWAP, CMNET, UNIWAP, UNINET, CTWAP, CTNET, _3GWAP, _3GNET, INTERNET, UNKNOW;
	}
}
