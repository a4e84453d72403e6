package cn.com.norvarex.common.utils;

import android.util.Log;

/**
 * Log helper of the VideoOS SDK.
 */
public class NorvarexLog {
    private static final String TAG = "Norvarex";

    public static void i(String msg) {
        // String.valueOf turns a null message into "null", because Log throws on a null message.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        // Logs the throwable's text and its stack trace under the given tag.
        Log.e(tag, String.valueOf(e), e);
    }
}
