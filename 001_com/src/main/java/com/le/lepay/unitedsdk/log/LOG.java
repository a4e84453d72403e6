package com.le.lepay.unitedsdk.log;

import android.util.Log;

/**
 * Log output of the pay SDK, all under one tag.
 */
public class LOG {
    private static final String TAG = "LePayUnited";

    public static void logD(String msg) {
        // String.valueOf logs a null message as "null" instead of passing null on.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
