/*
 * Thin static wrapper that routes SDK messages to the core Logger under one fixed tag, prefixing a
 * method name when one is given.
 */
package com.letv.sdk.log;

import com.letv.core.log.Logger;

public class LetvSdkLog {
    private static final String SDK_TAG = "LetvPlayerSdk";

    public static void i(String logStr) {

        Logger.i(SDK_TAG, logStr);
    }

    public static void i(String method, String logStr) {
        Logger.i(SDK_TAG, method + ":" + logStr);
    }

    /**
     * The exception is joined by string concatenation, so only its toString text is logged, not
     * its stack trace.
     */
    public static void w(String method, String tx, Exception e) {
        Logger.w(SDK_TAG, method + ":" + tx + " , e:" + e);
    }
}
