package com.letv.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.letv.core.log.Logger2;

public final class TerminalUtils {

    private static String broadcastId = null;

    private static String brand = "";
    private static String model = "";
    private static String sdkVersion = "";
    private static String buildDate = "";
    private static String channel = "";

    private final static Logger2 logger = new Logger2("TerminalUtils");

    /**
     * Computed once and cached, and "" is cached too. Certification level 1 maps to "2", level 2
     * maps to "4", and any other level maps to "".
     */
    public static String getBroadcastId() {
        if (broadcastId == null) {
            int certificationLevel = SystemUtil.getCertificationLevel();
            broadcastId = (certificationLevel == 1) ? "2" : (certificationLevel == 2) ? "4" : "";
            Logger2.info("TerminalUtils", "init broadcastId: " + broadcastId);
        }
        return broadcastId;
    }

    /**
     * Returns "" when the package lookup or any other step throws, so callers never get an
     * exception from this method.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("getAppVersionName NameNotFoundException");
            e.printStackTrace();
        } catch (Exception e) {
            logger.error("getAppVersionName occur exception");
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * A null name is ignored, so the last non-null channel stays in place.
     */
    public static void setChannel(String channelName) {
        if (channelName != null) {
            channel = channelName;
        }
    }

    /**
     * Returns "letv" unless the device counts as an other device type. In that case Build.BRAND is
     * used, read by reflection if empty, and "-" if reflection throws.
     */
    public static String getBrand() {
        String brand = "letv";
        if (DeviceUtils.isOtherDeviceType()) {
            try {
                brand = android.os.Build.BRAND;
                if (TextUtils.isEmpty(brand))
                    brand = (String) Build.class.getField("BRAND").get(new Build());
            } catch (Exception e) {
                e.printStackTrace();
                brand = "-";
            }
        }
        return brand;
    }

    public static String getChannel() {
        return channel;
    }

    /** The UUID the older terminal registration kept; this app runs none, so there is none (as the main login parameters send). */
    public static String getTerminalUUID() {
        return "";
    }
}
