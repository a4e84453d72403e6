/*
 * Wraps android.util.Log under the fixed tag "LetvHttp" and replaces null messages with "null".
 * Log, w and Err print at debug, warning and error level only while LetvHttpConstant.isDebug is
 * true.
 */
package com.letv.core.http;

import android.util.Log;

public final class LetvHttpLog {

    /**
     * Prints only when LetvHttpConstant.isDebug is set; a null message is logged as "null".
     */
    public static void Log(String msg) {
        if (LetvHttpConstant.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            printLog(msg);
        }
    }

    private static void printLog(String msg) {
        Log.d("LetvHttp", msg);
    }

    public static void w(String msg) {
        if (LetvHttpConstant.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.w("LetvHttp", msg);
        }
    }

    public static void Err(String msg) {
        if (LetvHttpConstant.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.e("LetvHttp", msg);
        }
    }

    /**
     * Unlike Err, this prints even when the debug flag is off.
     */
    public static void e(String msg) {
        if (msg == null) {
            msg = "null";
        }
        Log.e("LetvHttp", msg);
    }

}
