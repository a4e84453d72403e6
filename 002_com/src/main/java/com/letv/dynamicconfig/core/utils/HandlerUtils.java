package com.letv.dynamicconfig.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {

    private static Handler sUiHandler;

    private HandlerUtils() {
    }

    public static synchronized Handler getUiThreadHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }
}
