/*
 * Writes library log messages to Android's Log under one fixed tag, and does nothing while the
 * shared HttpConfig2.logEnabled flag is off. log takes its priority from the static level, while
 * logError writes at error priority; both turn a null message into the text "null" before logging.
 */
package com.letv.coresdk.http;

import android.util.Log;

/**
 * Logger that provides logging facilities for the library.
 */
public final class HttpLog {
    // one of Log.VERBOSE .. Log.ERROR
    private static int level = Log.DEBUG;

    public static void log(String message) {
        if (!HttpConfig2.logEnabled) {
            return;
        }
        if (message == null) {
            message = "null";
        }
        // A level outside VERBOSE..ERROR falls through to default and logs nothing.
        switch (level) {
        default:
            break;
        case Log.VERBOSE:
            Log.v("CoreHttp", message);
            break;
        case Log.DEBUG:
            Log.d("CoreHttp", message);
            break;
        case Log.INFO:
            Log.i("CoreHttp", message);
            break;
        case Log.WARN:
            Log.w("CoreHttp", message);
            break;
        case Log.ERROR:
            Log.e("CoreHttp", message);
            break;
        }
    }

    public static void logError(String message) {
        if (!HttpConfig2.logEnabled) {
            return;
        }
        if (message == null) {
            message = "null";
        }
        android.util.Log.e("CoreHttp", message);
    }
}
