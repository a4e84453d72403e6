/*
 * Holds one process-wide Context for static callers. Every getter goes through
 * getApplicationContext, which throws NullPointerException until init has run. getApplication
 * casts the stored context's own application context to Application.
 */
package com.letv.core.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.letv.core.util.ContextHolder;

public final class ContextProvider {
    private static Context sContext = null;

    private ContextProvider() {
    }

    /**
     * Null is rejected here so that later getters can treat a set field as usable; a second call
     * replaces the stored context.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new NullPointerException("Can not use null init application context");
        }

        sContext = context;
        // The core views built from the plugin's tree read the application through ContextHolder.
        ContextHolder.init(context);
    }

    public static Context getApplicationContext() {
        if (sContext == null) {
            throw new NullPointerException("Global application uninitialized");
        }
        return sContext;
    }

    public static Context getAppContext() {
        return getApplicationContext();
    }

    public static Application getApplication() {
        // The cast assumes the context's application context is an Application instance; otherwise
        // a ClassCastException is thrown.
        return (Application) getApplicationContext().getApplicationContext();
    }

    public static Context getContext() {
        return getApplicationContext();
    }

    public static Object getSystemService(final String resId) {
        return getApplicationContext().getSystemService(resId);
    }

    public static void sendBroadcast(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_INCLUDE_STOPPED_PACKAGES exists only from API level 12, so older platforms skip it
        // and send the intent with the first two flags only.
        if (Build.VERSION.SDK_INT >= 12) {
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        ContextProvider.getApplicationContext().sendBroadcast(intent);
    }
}
