/*
 * Static facade for app-wide configuration. Most getters forward to AppConfigUtils, one reads the
 * IP-looping switch through LeHttpTools, and the rest return fixed values, so callers query these
 * settings in one place. The private constructor keeps the class from being instantiated.
 */
package com.letv.core.utils;

public final class AppConfig {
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
     * Returns a fixed value; nothing is looked up in AppConfigUtils.
     */
    public static int getPricePackageType() {
        return 9;
    }

    public static String getCommonDomain() {
        return AppConfigUtils.getCommonDomain();
    }

    /**
     * Returns the same domain as getCommonDomain; no separate HTTP variant is looked up.
     */
    public static String getHttpCommonDomain() {
        return AppConfigUtils.getCommonDomain();
    }

    public static String getCommonStaticDomain() {
        return AppConfigUtils.getCommonStaticDomain();
    }

    /**
     * The common IP list comes from the dynamic-domain IPs, while getCommonStaticIps reads the
     * static ones.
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
     * Always true, whatever the device.
     */
    public static boolean isSupportVoiceControl() {
        return true;
    }

    /**
     * Reflects the persisted IP-loop switch, which LeHttpTools caches after its first read and
     * treats as on when unset.
     */
    public static boolean isNeedIpLooping() {
        return LeHttpTools.isIpLoopOpen();
    }

    /**
     * From here down each support flag is a fixed literal, not read from settings.
     */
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
}
