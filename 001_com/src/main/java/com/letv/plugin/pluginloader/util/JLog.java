package com.letv.plugin.pluginloader.util;

import android.util.Log;

/**
 * Log of the jar (ad SDK) loader.
 */
public class JLog {
    private static final String TAG = "JarLoader";

    public static void e(String msg) {
        // Uses the bare tag.
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // The tag becomes "JarLoader-" plus the given tag, so logs can be filtered by either.
        Log.e(TAG + "-" + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG + "-" + tag, msg);
    }
}
