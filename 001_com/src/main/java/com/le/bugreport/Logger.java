package com.le.bugreport;

import android.util.Log;

/**
 * Thin wrappers around android.util.Log that give every library message the same tag, so its
 * output can be filtered in logcat.
 */
class Logger {

    private static final String LOG_TAG = "lebugreport";


    static void logInfo(String msg) {
        Log.i(LOG_TAG, msg);
    }

    static void logWarning(String msg) {
        Log.w(LOG_TAG, msg);
    }

    static void logWarningWithThrowable(String msg, Throwable throwable) {
        Log.w(LOG_TAG, msg, throwable);
    }

    static void logDebug(String msg) {
        Log.d(LOG_TAG, msg);
    }

    static void logError(String msg) {
        Log.e(LOG_TAG, msg);
    }
}
