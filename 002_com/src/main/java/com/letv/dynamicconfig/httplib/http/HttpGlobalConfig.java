package com.letv.dynamicconfig.httplib.http;

import com.letv.dynamicconfig.http.HttpConstants;

/**
 * Settings shared by every request of the library: domains, IP looping and debug logging.
 */
public final class HttpGlobalConfig {

    /**
     * Both domains start at HttpConstants.DEFAULT_DOMAIN; only the dynamic one has a setter.
     */
    private static String sDynamicDomain = HttpConstants.DEFAULT_DOMAIN;
    private static String sStaticDomain = HttpConstants.DEFAULT_DOMAIN;
    private static boolean sDebug;
    private static boolean sNeedIpLooping;
    private static String[] sCommonLoopingIps;
    /**
     * Null until set; getStaticLoopingIps then falls back to the common list.
     */
    private static String[] sStaticLoopingIps;

    private HttpGlobalConfig() {
    }

    public static String getDynamicDomain() {
        return sDynamicDomain;
    }

    public static void setDynamicDomain(String domain) {
        sDynamicDomain = domain;
    }

    public static String getStaticDomain() {
        return sStaticDomain;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isNeedIpLooping() {
        return sNeedIpLooping;
    }

    public static void setNeedIpLooping(boolean needIpLooping) {
        sNeedIpLooping = needIpLooping;
    }

    public static String[] getCommonLoopingIps() {
        return sCommonLoopingIps;
    }

    public static void setCommonLoopingIps(String[] ips) {
        // The array is stored as given, so later changes the caller makes to it show up here.
        sCommonLoopingIps = ips;
    }

    public static String[] getStaticLoopingIps() {
        // Static requests share the common IPs unless a static list was set.
        return sStaticLoopingIps != null ? sStaticLoopingIps : sCommonLoopingIps;
    }
}
