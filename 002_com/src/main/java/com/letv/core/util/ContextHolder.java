/*
 * Holds the process-wide Context and passes it on to AppContext whenever it is set. init stores a
 * context only when none is held yet, while setContext replaces it and rejects null. getContext
 * throws NullPointerException until one of them has run.
 */
package com.letv.core.util;

import android.content.Context;

import eui.tv.AppContext;

public final class ContextHolder {

    private static Context context = null;

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Global application uninitialized");
        }
        return context;
    }

    public static void init(Context context) {
        // Later calls to init are ignored, even when they pass a different context.
        if (ContextHolder.context == null) {
            setContext(context);
        }
    }

    public static void setContext(Context context) {
        if (context == null) {
            throw new NullPointerException("Can not use null initialized application context");
        }
        ContextHolder.context = context;
        AppContext.setContext(context);
    }
}
