/*
 * Static entry points that add the app_name parameter to a report path and send it with no
 * callback: page views go through ReportHttpRequest and play time through
 * ReportPlayTimeHttpRequest.
 */
package com.letv.core.report.http;

import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;

public class ReportHttpUtils {

	//发送pv的http(头部、落地页的pv)
	public static void sendPVHttpRequest(String path) {
		ReportHttpRequest reportHttpRequest = new ReportHttpRequest(ContextProvider.getApplicationContext(), null, rebuildHttpPath(path));
		reportHttpRequest.execute(null, false, 0L, false);
	}

	//发送play_time的http
	public static void sendPlayTimeRequest(String path) {
		ReportPlayTimeHttpRequest reportHttpRequest = new ReportPlayTimeHttpRequest(ContextProvider.getApplicationContext(), null, rebuildHttpPath(path));
		reportHttpRequest.execute(null, false, 0L, false);
	}

	/**
	 * Picks the separator by whether a query is already present, so "/pv" becomes "/pv?app_name=X"
	 * and "/pv?a=1" becomes "/pv?a=1&app_name=X", where X is the terminal application name.
	 */
	private static String rebuildHttpPath(String path) {
		if (path.contains("?")) {
			path = path + "&app_name=" + AppConfigUtils.getTerminalApplication();
		} else {
			path = path + "?app_name=" + AppConfigUtils.getTerminalApplication();
		}
		return path;
	}
	
}
