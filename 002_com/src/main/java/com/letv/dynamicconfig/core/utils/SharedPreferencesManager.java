package com.letv.dynamicconfig.core.utils;

import android.content.Context;

/**
 * Named SharedPreferences files, read and written by file name and key.
 */
public final class SharedPreferencesManager {

    private static Context sContext;

    private SharedPreferencesManager() {
    }

    /**
     * Must run before getString or putString, because until then sContext is null and both throw
     * NullPointerException.
     */
    public static void createInstance(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getString(String name, String key, String defValue) {
        return sContext.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(String name, String key, String value) {
        // apply writes to disk in the background, but a getString right after already sees the new
        // value.
        sContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
