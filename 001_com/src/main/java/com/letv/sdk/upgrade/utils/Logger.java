package com.letv.sdk.upgrade.utils;

import android.util.Log;

/**
 * Log of the upgrade SDK: one instance per class, each line tagged with the SDK's tag and the
 * class's name.
 */
public class Logger {
    private static final String SDK_TAG = "LetvUpgrade";
    private final String mTag;

    public Logger(String tag) {
        // The shared prefix lets all SDK lines be filtered together; for example, "Report" becomes
        // "LetvUpgrade-Report".
        mTag = SDK_TAG + "-" + tag;
    }

    public void d(String msg) {
        Log.d(mTag, msg);
    }

    public void i(String msg) {
        Log.i(mTag, msg);
    }

    public void w(String msg) {
        Log.w(mTag, msg);
    }

    public void e(String msg) {
        Log.e(mTag, msg);
    }

    /**
     * These static forms serve callers without an instance and build the same tag form.
     */
    public static void d(String tag, String msg) {
        Log.d(SDK_TAG + "-" + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(SDK_TAG + "-" + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(SDK_TAG + "-" + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(SDK_TAG + "-" + tag, msg);
    }
}
