package com.letv.dynamicconfig.core.utils;

import android.os.Handler;

import com.letv.core.util.HandlerUtils2;

public final class HandlerUtils {

    private HandlerUtils() {
    }

    /**
     * Hands out HandlerUtils2's main handler so the library can post work through it.
     */
    public static Handler getUiThreadHandler() {
        return HandlerUtils2.getMainHandler();
    }
}
