/*
 * Wraps android.util.Log behind a global on/off switch and a fixed level. Both log methods choose
 * the Log call from DEBUG_LEVEL, so with the constant at 4 every message is written at error
 * priority. throwableLog ignores the switch and writes the stack trace at warning priority.
 */
package com.letv.ads.utils;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.PrintWriter;
import java.io.StringWriter;

@SuppressWarnings("unused")
public class LogInfo {

    private static String TAG = "ads";
    /**
     * This field is static, so setIsShowLog affects every caller in the process. It is true by
     * default.
     */
    private static boolean isShowLog = true;
    /**
     * This is a compile-time constant, so only case 4 of each switch runs. Changing it changes the
     * priority for both log methods.
     */
    private static final int DEBUG_LEVEL = 4;

    public static void setIsShowLog(boolean showValue) {
        isShowLog = showValue;
    }

    public static boolean isShowLog() {
        return isShowLog;
    }

    /**
     * Uses the fixed tag "ads"; the two-argument overload takes the caller's tag instead.
     */
    public static void log(String log) {
        if (isShowLog) {
            switch (DEBUG_LEVEL) {
                case 0:
                    Log.i(TAG, log);
                    break;
                case 1:
                    Log.d(TAG, log);
                    break;
                case 2:
                    Log.v(TAG, log);
                    break;
                case 3:
                    Log.w(TAG, log);
                    break;
                case 4:
                    Log.e(TAG, log);
                    break;
                default:
                    Log.i(TAG, log);
                    break;
            }

        }
    }

    public static void log(String tag, String msg) {
        if (isShowLog) {
            switch (DEBUG_LEVEL) {
                case 0:
                    Log.i(tag, msg);
                    break;
                case 1:
                    Log.d(tag, msg);
                    break;
                case 2:
                    Log.v(tag, msg);
                    break;
                case 3:
                    Log.w(tag, msg);
                    break;
                case 4:
                    Log.e(tag, msg);
                    break;
                default:
                    Log.i(tag, msg);
                    break;
            }
        }
    }

    public static void throwableLog(Throwable throwable) {
        try {
            StringWriter sw = new StringWriter();
            // Renders the whole stack trace into one string so it is written as a single log
            // entry. Any failure while doing so is swallowed.
            ThrowableExtension.printStackTrace(throwable, new PrintWriter(sw));
            Log.w(TAG, sw.toString());
        } catch (Throwable e) {

        }
    }
}
