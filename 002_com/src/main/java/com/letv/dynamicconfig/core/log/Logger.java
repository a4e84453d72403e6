package com.letv.dynamicconfig.core.log;

import android.util.Log;

import com.letv.dynamicconfig.core.config.LeTVConfig;

/**
 * Log wrapper of the dynamic-config library; messages below LeTVConfig.LETV_BASE_LOG_LEVEL are dropped.
 */
public final class Logger {

    private Logger() {
    }

    public static void i(String tag, String msg) {
        // Checked on every call: a level above INFO silences i, and a level above WARN silences w
        // too.
        if (LeTVConfig.LETV_BASE_LOG_LEVEL <= Log.INFO) {
            // String.valueOf logs a null msg as the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (LeTVConfig.LETV_BASE_LOG_LEVEL <= Log.WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
