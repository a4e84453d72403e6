package com.letv.lepaysdk.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class LOG {
    private static final String TAG = "LePaySDK";

    public static void logI(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
