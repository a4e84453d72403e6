/*
 * Builds a cached user-agent string from the app's package name, version name and version code,
 * and keeps the IP looping switch. The switch is read from SpUtils once and then mirrored in a
 * static field. Each setter writes SpUtils first and then updates the field, so isIpLoopOpen
 * reflects the change without reading storage again.
 */
package com.letv.lib.core.utils;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.SpUtils;
import com.letv.lib.core.config.model.HttpConfigBean;

/** 对app的一些相关http请求信息的处理<br> */
public class LeHttpTools {

	/** IP轮询功能开启 */
	private static final int IP_LOOP_OPEN = 1;

	/** IP轮询功能关闭(用户关闭) */
	private static final int IP_LOOP_CLOSED = 0;

	/** sharedpreference文件中IP轮流状态，对应的key */
	private static final String IP_LOOP_STATE = "le_ip_loop_state";

	/**
	 * Marker meaning storage has not been read yet; isIpLoopOpen replaces it on its first call.
	 */
	private static final int IP_LOOP_UNKNOWN = -1;

	/** [app信息]用户的user-agent */
	private static String sUserAgent = null;

	private HttpConfigBean httpConfigBean;

	private static int curIpLoopingType = IP_LOOP_UNKNOWN;

	/** 获取当前app的 user-agent */
	public static String getUserAgent() {
		// Stays null when the package name is empty, so it is rebuilt on the next call; package
		// "com.a", name "1.2" and code 12 give "com.a_1.2_12-" followed by the http.agent system
		// property.
		if (sUserAgent == null) {
			String appPackageName = LeCommonUtils.getAppPackageName();
			if (!TextUtils.isEmpty(appPackageName)) {
				sUserAgent = appPackageName + "_" + LeCommonUtils.getAppVersionName() + "_"
						+ LeCommonUtils.getAppVersionCode();
				sUserAgent = sUserAgent + "-" + System.getProperty("http.agent", "");
			}
		}
		return sUserAgent;
	}

	/**
	 * 返回当前是否是开启IP轮询模式<br>
	 * 首次调用时从本地存储读取状态，未保存过则默认开启<br>
	 * 
	 * @return 如果是开启状态，则返回true,否则是false
	 */
	public static boolean isIpLoopOpen() {
		if (curIpLoopingType == IP_LOOP_UNKNOWN) {
			// A missing key reads as IP_LOOP_OPEN, so looping is on by default; any stored value
			// other than 1 counts as closed.
			curIpLoopingType = SpUtils.getInt(IP_LOOP_STATE, IP_LOOP_OPEN);
		}
		return curIpLoopingType == IP_LOOP_OPEN;
	}

	/** 开启IP轮询状态，该状态由用户设置，因此将该状态写入到localfile */
	public static void doOpenIpLoopingStatusByUser() {
		SpUtils.putInt(IP_LOOP_STATE, IP_LOOP_OPEN);
		curIpLoopingType = IP_LOOP_OPEN;
		Logger.print("LeHttpTools", "doOpenIpLoopingStatusByUser");
	}

	/** 关闭IP轮询状态，该状态由用户设置，因此将该状态写入到localfile */
	public static void doCloseIpLoopingStatusByUser() {
		SpUtils.putInt(IP_LOOP_STATE, IP_LOOP_CLOSED);
		curIpLoopingType = IP_LOOP_CLOSED;
		Logger.print("LeHttpTools", "doCloseIpLoopingStatusByUser");
	}

}
