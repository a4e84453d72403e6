/*
 * Holds the host app's identity settings as string entries in a ForwardMap, so one object can pass
 * over the plugin bridge as a plain map. makeDefault fills every key with fixed values. Each
 * getter reads through getString, which returns null when the entry is missing or holds something
 * other than a String.
 */
package com.letv.search.core.config;

import com.letv.search.core.plugin.bridge.ForwardMap;

public class HostConfig extends ForwardMap {
	
	/**
	 * The stored key string is "appVerison", and getAppVerison and setAppVerison use the same
	 * constant, so a map built elsewhere must use that exact spelling to be read here.
	 */
	private static final String KEY_APP_VERSION  = "appVerison";
	private static final String KEY_APP_VER_CODE = "appCode";
	private static final String KEY_APP_PACKAGE  = "packageName";
	private static final String KEY_APP_NAME     = "appName";
	private static final String KEY_BS_CHANNEL   = "bsChannel";
	private static final String KEY_TERMINAL_APP = "terminalApp";
	private static final String KEY_APP_ID       = "appId";

	/**
	 * Sets all seven keys, so each getter returns a non-null String until a later setter stores
	 * null.
	 */
	public static HostConfig makeDefault() {
		HostConfig bean = new HostConfig();
		bean.setAppId("300");
		bean.setAppName("leso");
		bean.setAppVerison("3.0.0");
		bean.setAppCode("300");
		bean.setPackageName("com.letv.leso");
		bean.setBsChannel("01001001000");
		bean.setTerminalApp("search_cibn");
		return bean;
	}
	
	public String getTerminalApp() {
		return getString(KEY_TERMINAL_APP);
	}
	
	public void setTerminalApp(String terminalApp) {
		this.put(KEY_TERMINAL_APP, terminalApp);
	}
	
	public String getBsChannel() {
		return getString(KEY_BS_CHANNEL);
	}

	public void setBsChannel(String bsChannel) {
		this.put(KEY_BS_CHANNEL, bsChannel);
	}

	public String getAppVerison() {
		return getString(KEY_APP_VERSION);
	}

	public void setAppVerison(String appVerison) {
		this.put(KEY_APP_VERSION, appVerison);
	}

	public String getAppCode() {
		return getString(KEY_APP_VER_CODE);
	}

	public void setAppCode(String appCode) {
		this.put(KEY_APP_VER_CODE, appCode);
	}

	public String getPackageName() {
		return getString(KEY_APP_PACKAGE);
	}

	public void setPackageName(String packageName) {
		this.put(KEY_APP_PACKAGE, packageName);
	}

	public String getAppId() {
		return getString(KEY_APP_ID);
	}

	public void setAppId(String appId) {
		this.put(KEY_APP_ID, appId);
	}

	public String getAppName() {
		return getString(KEY_APP_NAME);
	}

	public void setAppName(String appName) {
		this.put(KEY_APP_NAME, appName);
	}
}
