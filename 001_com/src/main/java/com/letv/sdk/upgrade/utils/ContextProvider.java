package com.letv.sdk.upgrade.utils;

import android.content.Context;

/**
 * Holds the application context the upgrade SDK was initialised with.
 */
public class ContextProvider {
    private static Context sAppContext;

    public static void init(Context context) {
        // Keeping the application context avoids holding on to an activity. The given context is
        // kept when it has no application context.
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        // This is null until init has been called.
        return sAppContext;
    }
}
