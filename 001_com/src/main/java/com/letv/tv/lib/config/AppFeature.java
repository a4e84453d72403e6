/*
 * Static, compile-time feature switches for the build variant: CDE is on, China is the only
 * enabled country, and pre-buffering is computed once and cached. The CIBN check instead asks
 * TerminalUtils for the broadcast id on every call.
 */
package com.letv.tv.lib.config;

import com.letv.core.util.TerminalUtils;

public final class AppFeature {

    private AppFeature() {
    }

    public static final String LETV = "letv";
    public static final String CIBN = "cibn";
    private final static String COUNTRY_HK = "hk";
    private final static String COUNTRY_US = "us";
    private final static String COUNTRY_CN = "cn";

    /**
     * 是否是CDE域名版本
     */
    public static boolean isUseCde() {
        return true;
    }

    /**
     * 香港版本
     */
    public static boolean isCountryHK() {
        return false;
    }

    /**
     * 美国版本
     */
    public static boolean isCountryUS() {
        return false;
    }

    /**
     * 中国版本
     */
    public static boolean isCountryCN() {
        return true;
    }

    /**
     * 是否进行预缓冲
     */
    private static Boolean mIsUsePreBuffering;

    /**
     * 是否使用预缓存功能
     */
    public static boolean isUseFeaturePreBuffering() {
        if (mIsUsePreBuffering == null) {
            // Because the config switch returns false, && short-circuits: isUseCde is never called
            // and false is cached.
            mIsUsePreBuffering = AppConfigLib.isFeaturePreBufferingVideoEnabled() && isUseCde();
        }
        return mIsUsePreBuffering;
    }

    /**
     * 是否是CIBN版本
     */
    public static boolean isCibnVersion() {
        String broadcastId = TerminalUtils.getBroadcastId();
        // Broadcast id "2" or "4" means CIBN; any other value, including null, gives false because
        // equals is called on the literal.
        return "2".equals(broadcastId) || "4".equals(broadcastId);
    }

}
