package com.letv.dynamicconfig.httplib.http;

import com.letv.dynamicconfig.http.HttpConstants;

/**
 * Settings shared by every request of the dynamic-config HTTP library.
 */
public class HttpGlobalConfig {

    private static boolean sDebug = false;
    private static boolean sNeedIpLooping = false;
    private static String[] sCommonLoopingIps;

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
        sCommonLoopingIps = ips;
    }

    /** Nothing sets static looping IPs, so static requests never loop. */
    public static String[] getStaticLoopingIps() {
        return null;
    }

    /** The config server's domain; read on each call, after the licence type is known. */
    public static String getDynamicDomain() {
        return HttpConstants.DEFAULT_DOMAIN;
    }

    public static String getStaticDomain() {
        return HttpConstants.DEFAULT_DOMAIN;
    }
}
