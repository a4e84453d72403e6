package com.letv.sdk.upgrade.utils;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * The upgrade SDK's own reports of checks, downloads and patch merges (result 0 success, 1
 * failure, with the code); they go to the SDK's log.
 */
public class ReportUtil {
    /**
     * One logger is shared by all the static report methods, so every line is tagged
     * "LetvUpgrade-Report".
     */
    private static final Logger mLogger = new Logger("Report");

    public static void init() {
        mLogger.i("report init");
    }

    public static void reportCheckUpdate(int result, int code, String applicationName, String versionCode) {
        // These reports only log; nothing is sent anywhere from here.
        mLogger.i("check result=" + result + " code=" + code + " app=" + applicationName + " version=" + versionCode);
    }

    public static void reportDownload(int result, int state, int isPatch, String md5, UpgradeInfo info) {
        mLogger.i("download result=" + result + " state=" + state + " patch=" + isPatch + " md5=" + md5 + " info=" + info);
    }

    public static void reportMerge(int result, int code, String state, UpgradeInfo info) {
        mLogger.i("merge result=" + result + " code=" + code + " state=" + state + " info=" + info);
    }
}
