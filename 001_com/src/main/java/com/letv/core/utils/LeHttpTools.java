/*
 * Builds and caches the HTTP user agent and holds the IP-looping switch. The switch is read once
 * from shared preferences, cached in a static field, and updated both in memory and in preferences
 * by the user toggles.
 */
package com.letv.core.utils;

import android.text.TextUtils;

import com.letv.core.log.Logger;

public class LeHttpTools {
    private static final int IP_LOOP_CLOSED = 0;
    private static final int IP_LOOP_OPEN = 1;
    private static final String IP_LOOP_STATE = "le_ip_loop_state";
    private static final int IP_LOOP_UNKNOWN = -1;
    private static String sUserAgent = null;
    private static int curIpLoopingType = -1;

    /**
     * The format is package_versionName_versionCode, then a dash and the http.agent system
     * property (empty if unset). If the package name is empty nothing is cached and null is
     * returned, so a later call tries again.
     */
    public static String getUserAgent() {
        if (sUserAgent == null) {
            String appPkgName = AppConfigUtils.getAppPackageName();
            if (!TextUtils.isEmpty(appPkgName)) {
                sUserAgent = appPkgName + "_" + AppConfigUtils.getAppVersionName() + "_" + AppConfigUtils.getAppVersionCode();
                sUserAgent = new StringBuilder(String.valueOf(sUserAgent)).append("-").append(System.getProperty("http.agent", "")).toString();
            }
        }
        return sUserAgent;
    }

    /**
     * A value of -1 means the preference has not been read yet, and a missing preference counts as
     * open. Any stored value other than 1 reads as closed.
     */
    public static boolean isIpLoopOpen() {
        if (curIpLoopingType == -1) {
            curIpLoopingType = SharedPreferencesManager.getInt(IP_LOOP_STATE, 1);
        }
        if (curIpLoopingType != 1) {
            return false;
        }
        return true;
    }

    public static void doOpenIpLoopingStatusByUser() {
        SharedPreferencesManager.putInt(IP_LOOP_STATE, 1);
        curIpLoopingType = 1;
        Logger.print("LeHttpTools", "doOpenIpLoopingStatusByUser");
    }

    public static void doCloseIpLoopingStatusByUser() {
        SharedPreferencesManager.putInt(IP_LOOP_STATE, 0);
        curIpLoopingType = 0;
        Logger.print("LeHttpTools", "doCloseIpLoopingStatusByUser");
    }
}
