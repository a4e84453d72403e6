/*
 * Parses URL-style "name=value&..." payment strings. getSign and getState read one field, while
 * creatSign and getAscSignDataInfo rebuild the pairs into a name-sorted string with "&key="
 * appended. Both rebuilders go through getUrlParams, so the output does not depend on the input's
 * field order.
 */
package com.letv.lepaysdk.utils;

import android.util.Log;

import com.letv.core.utils.MD5Util;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class SignUtil {

	private static final String signKey = "YOUR_SIGN_KEY";

	/**
	 * Decodes the whole string first, then returns the value of the first "sign" pair, or null if
	 * there is none; e.g. "a=1&sign=xyz" gives "xyz". A pair with an empty value, or with '='
	 * inside its value, does not split into exactly two parts and is skipped.
	 */
	public static String getSign(String data) {
		String dataInfo = URLDecoder.decode(data);
		String[] dataLists = dataInfo.split("&");
		String sign = null;
		for (int i = 0; i < dataLists.length; i++) {
			String[] dataValue = dataLists[i].split("=");
			if (dataValue.length == 2 && "sign".equals(dataValue[0])) {
				sign = dataValue[1];
				return sign;
			}
		}
		return sign;
	}
	
	/**
	 * Same scan as getSign, for the "trade_result" field.
	 */
	public static String getState(String data) {
		String dataInfo = URLDecoder.decode(data);
		String[] dataLists = dataInfo.split("&");
		String trade_result = null;
		for (int i = 0; i < dataLists.length; i++) {
			String[] dataValue = dataLists[i].split("=");
			if (dataValue.length == 2 && "trade_result".equals(dataValue[0])) {
				trade_result = dataValue[1];
				return trade_result;
			}
		}
		return trade_result;
	}

	/**
	 * Drops the "sign" pair, sorts the rest and hashes with the class key. For example,
	 * "b=2&a=1&sign=z" becomes "a=1&b=2&key=" plus signKey before it is passed to MD5Util.MD5.
	 */
	public static  String creatSign(String data) {
		String dataInfo = URLDecoder.decode(data);
		String[] dataLists = dataInfo.split("&");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < dataLists.length; i++) {
			String[] dataValue = dataLists[i].split("=");
			if(dataValue.length==2){
				if(!"sign".equals(dataValue[0])){
					params.add(new BasicNameValuePair(dataValue[0],dataValue[1]));
				}
			}
		}
		return MD5Util.MD5(getUrlParams(params) + "&key=" + signKey);
	}



	/**
	 * Returns "" for a null or empty list; otherwise sorts the caller's list in place and joins
	 * the values unencoded.
	 */
	private static String getUrlParams(List<NameValuePair> params) {
		if (params == null || params.size() == 0) {
			return "";
		}
		URLEncodedUtils.format(params, "UTF-8");
		Collections.sort(params, DICCOMPARATOR);
		StringBuffer sb = new StringBuffer();
		int len = params.size();
		for (int i = 0; i < len; i++) {
			if (i != 0) {
				sb.append("&");
			}
			sb.append(params.get(i).getName());
			sb.append("=");
			sb.append(params.get(i).getValue());
		}
		return sb.toString();
	}

	// 比较器
	private static final Comparator<NameValuePair> DICCOMPARATOR = new Comparator<NameValuePair>() {
		// Orders pairs by name ignoring case, so "Amount" sorts before "bank". Names that differ
		// only in case compare as 0 and keep their input order, since Collections.sort is stable.
		public int compare(NameValuePair o1, NameValuePair o2) {

			if (o1.getName().equals(o2.getName())) {
				return 0;
			}
			return (o1.getName().compareToIgnoreCase(o2.getName()));
		}

	};

	/**
	 * Unlike creatSign, only the values are URL-decoded and pairs with an empty name or value are
	 * dropped. Any "sign" pair is kept, and the returned "...&key=spkey" string is not hashed.
	 */
	public static String getAscSignDataInfo(String payinfo, String spkey) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		String[] payinfos = payinfo.split("&");
		for (int i = 0; i < payinfos.length; i++) {
			String[] mayinfo = payinfos[i].split("=");
			if (mayinfo.length == 2) {
				if (mayinfo[0] != null && !"".equals(mayinfo[0])) {
					if (mayinfo[1] != null && !"".equals(mayinfo[1])) {
						params.add(new BasicNameValuePair(mayinfo[0],URLDecoder.decode(mayinfo[1])));
					}
				}
			}
		}
		Log.i("mysign", getUrlParams(params));
		return getUrlParams(params) + "&key=" + spkey;

	}
}
