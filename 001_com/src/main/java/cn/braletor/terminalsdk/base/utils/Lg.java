package cn.braletor.terminalsdk.base.utils;

import android.util.Log;

/**
 * Log helper of the terminal SDK.
 */
public class Lg {
    private static final String TAG = "TerminalSdk";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text null instead of handing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
