/*
 * Writes messages to the Android log under the fixed tag "LetvHttp", but only while
 * LetvHttpConstant.isDebug is true. Each of the four level methods swaps a null message for the
 * text "null" before logging.
 */
package com.letv.httpcoresdk.http;

import android.util.Log;

/**
 * 
 * Log管理类
 *
 */
public final class LetvHttpLog {
    public static void d(String msg) {
        // The flag is read on every call, so changing it at runtime takes effect on the next
        // message.
        if (LetvHttpConstant.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.d("LetvHttp", msg);
        }
    }

    public static void i(String msg) {
        if (LetvHttpConstant.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.i("LetvHttp", msg);
        }
    }

    public static void w(String msg) {
        if (LetvHttpConstant.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.w("LetvHttp", msg);
        }
    }

    public static void e(String msg) {
        if (LetvHttpConstant.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.e("LetvHttp", msg);
        }
    }
}
