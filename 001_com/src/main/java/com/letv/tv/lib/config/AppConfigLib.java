/*
 * Holds the app name and a pre-buffering switch that always returns false.
 */
package com.letv.tv.lib.config;

public class AppConfigLib {

	public static final String APP_NAME = "letv";
	protected static Boolean preBufferingEnabled = null;

	public static boolean isFeaturePreBufferingVideoEnabled() {
		return false;
	}
}
