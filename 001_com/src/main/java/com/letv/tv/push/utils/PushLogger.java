/*
 * Sends push-module log lines at debug, info and error level to Logger under the single tag
 * "PushLogger".
 */
package com.letv.tv.push.utils;

import com.letv.core.log.Logger;

public class PushLogger {

    private final static String TAG = "PushLogger";

    /**
     * Private, so the class is used only through its static methods.
     */
    private PushLogger() {
    }

    /**
     * 调试日志
     * 
     * @param msg
     */
    public static void d(String msg) {
        Logger.d(TAG, msg);
    }

    /**
     * 正常日志
     * 
     * @param msg
     */
    public static void i(String msg) {
        Logger.i(TAG, msg);
    }

    /**
     * 错误日志
     * 
     * @param msg
     */
    public static void e(String msg) {
        Logger.e(TAG, msg);
    }
}
