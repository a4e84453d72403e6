/*
 * Gathers app, device and login values into a map keyed by the names the server reads, for
 * requests built from this class. combineParams starts a fresh map and fills it with the common
 * keys. Subclasses extend it by calling super and then putting their own keys.
 */
package com.letv.core.http.parameter.base;

import com.letv.core.login.LoginUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;

import java.util.HashMap;

public class LetvBaseParameter extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
	private static final String TERMINAL_APPLICATION = "terminalApplication";
	private static final String BROADCAST_ID = "broadcastId";
	private static final String APP_VERSION = "appVersion";
	private static final String BS_CHANNEL = "bsChannel";
	private static final String SYSTEM_LAUGUAGE = "langcode";
	private static final String COUNTRY_CODE = "wcode";
	private static final String TERMINAL_BRAND = "terminalBrand";
	private static final String CLIENT = "client";

	/**
	 * Returns a new map holding only the common keys. Entries already put into this instance are
	 * not copied into the result.
	 */
	protected LetvBaseParameter combineParams() {
		return combineCommonParams(new LetvBaseParameter());
	}

	/**
	 * Each value is read from the helpers at call time, so userId and token follow the current
	 * login state. HashMap keeps null values, so a helper that returns null still leaves its key
	 * present.
	 */
	private LetvBaseParameter combineCommonParams(LetvBaseParameter params) {
		if (params != null) {
			params.put(TERMINAL_APPLICATION, AppConfigUtils.getTerminalApplication());
			params.put("appCode", AppConfigUtils.getVersionCode());
			params.put(APP_VERSION, AppConfigUtils.getVersionName());
			params.put("mac", SystemUtil.getMacAddress());
			params.put(SYSTEM_LAUGUAGE, AppConfigUtils.getLanguageCode());
			params.put(BROADCAST_ID, AppConfigUtils.getBroadcastId());
			params.put(COUNTRY_CODE, AppConfigUtils.getCountryCode());
			params.put("userId", LoginUtils.getInstance().getUid());
			params.put("token", LoginUtils.getInstance().getToken());
			params.put("salesArea", AppConfigUtils.getSalesArea());
			params.put("supportStream", DevicesUtils.getDeviceProperty());
			params.put(TERMINAL_BRAND, AppConfigUtils.getTerminalBrand());
			params.put(CLIENT, AppConfigUtils.getClient());
			params.put("terminalSeries", DevicesUtils.getDeviceModel());
			params.put("devSign", DevicesUtils.getDeviceSign());
			params.put(BS_CHANNEL, AppConfigUtils.getBsChannel());
		}
		return params;
	}
}
