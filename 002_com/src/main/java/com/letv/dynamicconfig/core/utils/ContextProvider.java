package com.letv.dynamicconfig.core.utils;

import android.content.Context;

import com.letv.dynamicconfig.DynamicConfigUtils;

/**
 * Hands the library the application context that DynamicConfigUtils.init was given.
 */
public final class ContextProvider {

    private ContextProvider() {
    }

    public static Context getApplicationContext() {
        Context context = DynamicConfigUtils.getApplicationContext();
        // Null until DynamicConfigUtils.init has run; otherwise the application context, even if
        // init was given an activity.
        return context == null ? null : context.getApplicationContext();
    }
}
