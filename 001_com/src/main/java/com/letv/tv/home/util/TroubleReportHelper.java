/*
 * Builds a feedback text from the app version name, the logged-in user id and the user's comment,
 * joined by hyphens; the constants hold feedback and log-path keys and values.
 */
package com.letv.tv.home.util;

import android.content.Context;

import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.AppConfigUtils;

/**
 * 崩溃上报辅助类
 */
public class TroubleReportHelper {
    public static final String FEEDBACK_ACTION = "com.letv.action.feedback_addon";
    public static final String LOGPATH_KEY = "addon_path";

    static public final String LOGPATH_X60 = "/mnt/sdcard/Log";
    static public final String LOGPATH_OTHER = "/data/Logs";

    public static final String FEEDBACK_DEC_KEY = "leapp_descripe";

    /**
     * 反馈
     *
     * @param context
     * @param msg     用户输入的评论
     */
    public static void feedback(final Context context, final String msg) {
        final StringBuilder builder = new StringBuilder();
        builder.append(AppConfigUtils.getAppVersionName()).append("-");
        String uid = LeLoginUtils.getUid();
        // Yields "version-uid-msg", e.g. version 2.0, uid 7 and msg "slow" give "2.0-7-slow"; a
        // null uid or msg appears as "null".
        builder.append(uid).append("-").append(msg);
    }
}
