package com.le.lepay.unitedsdk.navigation;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.le.lepay.libs.ui.AppContextProvider;
import com.le.lepay.unitedsdk.source.AppSourceUtils;

import java.util.List;
import java.util.Map;

/**
 * Where the success pages send the user after a purchase that the Tencent video app asked for.
 */
public class PayNavigator {
    private static final String TENCENT_PACKAGE = "com.ktcp.tvvideo";

    /** The pull_from of the page's extras, else the caller's package. */
    public static String getPullFrom(String from, Map<String, Object> extras) {
        // Any non-null pull_from is turned into text, e.g. 5 gives "5". A missing pull_from or
        // null extras fall back to from.
        Object pullFrom = extras == null ? null : extras.get("pull_from");
        return pullFrom != null ? String.valueOf(pullFrom) : from;
    }

    public static boolean isTencentSource(String from) {
        return AppSourceUtils.isTencentVideoApp(from);
    }

    /** True while a process of the Tencent video app runs. */
    public static boolean isTencentAlive() {
        ActivityManager manager = (ActivityManager) AppContextProvider.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null; that counts as not running.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // startsWith also matches the app's extra processes, which are named as the
                // package plus ":suffix".
                if (process.processName.startsWith(TENCENT_PACKAGE)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the Tencent video app; nothing happens when it is not installed. */
    public static void launchTencent(Activity activity) {
        open(activity, null);
    }

    public static void goHomePage(Activity activity) {
        open(activity, null);
    }

    /** Opens the Tencent video app with the video the purchase was made for. */
    public static void goDetail(Activity activity, String videoId) {
        open(activity, videoId);
    }

    private static void open(Activity activity, String videoId) {
        // Null when the app is not installed or has no launcher activity; then nothing is started.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(TENCENT_PACKAGE);
        if (intent != null) {
            // Starts the app in a task of its own instead of on top of this activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only goDetail passes a video id; the other entry points open the app's launcher
            // screen.
            if (videoId != null) {
                intent.putExtra("videoId", videoId);
            }
            activity.startActivity(intent);
        }
    }
}
