/*
 * Supplies a shared main-looper Handler. It also starts a HandlerThread named by TAG when the
 * class loads.
 */
package com.letv.pay.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtils {

    private static final String TAG = "HandlerUtils";

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static Handler getUiThreadHandler() {
        return sUiHandler;
    }

    private static final HandlerThread mWorkingThread = new HandlerThread(TAG);

    static {
        mWorkingThread.start();
    }


}
