/*
 * Static holder for app configuration values that is never instantiated. Most getters pass
 * straight through to AppConfigUtils, isNeedIpLooping asks LeHttpTools at call time, and the
 * feature flags return fixed values. Because the flags are literals, changing a feature means
 * editing its return statement here.
 */
package com.letv.tv.config;

import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.lib.core.utils.LeHttpTools;
import com.letv.tv.lib.config.AppConfigLib;

public final class AppConfig extends AppConfigLib {

    /**
     * These key strings are not read anywhere in this class; they are exposed for code that looks
     * up stored config values by name.
     */
    public static final String APP_CONFIG_SERVER_KEY = "app_config_server";
    public static final String APP_CONFIG_SERVER_MD5_KEY = "app_config_server_md5";
    public static final String APP_CONFIG_DEFAULT_HTTP_DOMAIN_KEY = "config_default_http_demain";
    public static final String X_VER_CODE = "xVerCode";

    private AppConfig() {
    }

    public static String getBsChannel() {
        return AppConfigUtils.getBsChannel();
    }

    public static String getTerminalBrand() {
        return AppConfigUtils.getTerminalBrand();
    }

    public static String getTerminalApplication() {
        return AppConfigUtils.getTerminalApplication();
    }

    public static String getClientName() {
        return AppConfigUtils.getClientName();
    }

    public static String getPcode() {
        return AppConfigUtils.getPcode();
    }

    /**
     * A fixed value that does not come from AppConfigUtils, unlike the getters around it.
     */
    public static int getPricePackageType() {
        return 9;
    }


    public static String getCommonDomain() {
        return AppConfigUtils.getCommonDomain();
    }

    /**
     * Gives exactly the same result as getCommonDomain, because both call
     * AppConfigUtils.getCommonDomain.
     */
    public static String getHttpCommonDomain() {
        return AppConfigUtils.getCommonDomain();
    }

    public static String getCommonStaticDomain() {
        return AppConfigUtils.getCommonStaticDomain();
    }

    /**
     * The IP list for the common domain comes from the dynamic-domain IPs, while
     * getCommonStaticIps uses the static-domain IPs.
     */
    public static String[] getCommonIps() {
        return AppConfigUtils.getDynamicDomainIps();
    }

    public static String[] getCommonStaticIps() {
        return AppConfigUtils.getStaticDomainIps();
    }

    public static String getCountryCode() {
        return AppConfigUtils.getCountryCode();
    }

    public static String getLanguageCode() {
        return AppConfigUtils.getLanguageCode();
    }

    public static String getApplicationName() {
        return AppConfigUtils.getAppName();
    }

    /**
     * From here on, every flag except isNeedIpLooping returns a literal, so the answer never
     * changes while the app runs.
     */
    public static boolean isSupportVoiceControl() {
        return true;
    }

    /**
     * The only flag worked out at runtime, so its result can change between calls.
     */
    public static boolean isNeedIpLooping() {
        return LeHttpTools.isIpLoopOpen();
    }

    public static boolean isSoundInkRecogEnabled() {
        return true;
    }

    public static boolean isSupportAudioTrackSubtitle() {
        return true;
    }

    public static boolean isSupportAd() {
        return true;
    }

    public static boolean isSupportPlayDanmaku() {
        return false;
    }

    public static boolean isSupportVoiceDanmaku() {
        return false;
    }

    public static boolean isCanSupportOtherDevice() {
        return true;
    }

    public static boolean isSupportReactionQR() {
        return false;
    }

    public static boolean isSupportVoucher() {
        return false;
    }

    public static boolean isMobileTV() {
        return false;
    }


    private static String getDefaultUnknown() {
        return "";
    }

    public static String getUnknownH5CashierJump() {
        return "";
    }
}
