/*
 * Holds a main-looper Handler and a background HandlerThread that starts when the class loads; the
 * thread field is declared before the static block, so it exists when started.
 */
package com.le.lepay.unitedsdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Handler workerHandler = null;
    private static final HandlerThread workerThread = new HandlerThread("HandlerUtils");

    static {
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
