package com.letv.dynamicconfig.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named preference files of the dynamic-config SDK; createInstance must run before the getters.
 */
public class SharedPreferencesManager {

    private static Context sContext;

    public static void createInstance(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences get(String name) {
        return sContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String name, String key, String defValue) {
        return get(name).getString(key, defValue);
    }

    public static void putString(String name, String key, String value) {
        get(name).edit().putString(key, value).apply();
    }
}
