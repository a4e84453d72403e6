package com.letv.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences (player menu choices), read through the application context.
 */
public class SharedPreferencesManager {
    /**
     * Every method without a file name uses this file, not the default preferences file.
     */
    private static final String PREFS_NAME = "letv_tv_settings";

    private static SharedPreferences getPreferences() {
        return ContextProvider.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        // Like every typed getter here, this throws ClassCastException if the key holds another
        // type.
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply() writes to disk in the background; a read right after sees the new value in
        // memory.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /** The same in the preferences file of that name. */
    public static String getString(String name, String key, String defValue) {
        return getPreferences(name).getString(key, defValue);
    }

    public static void putString(String name, String key, String value) {
        getPreferences(name).edit().putString(key, value).apply();
    }

    /** Empties the preferences file of that name. */
    public static void clear(String name) {
        // Every key in that file is removed; the file itself stays.
        getPreferences(name).edit().clear().apply();
    }

    private static SharedPreferences getPreferences(String name) {
        return ContextProvider.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The older screens read a value with no default: empty when unset. */
    public static String getString(String key) {
        // An unset key gives the empty string, not null.
        return getString(key, "");
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static int getInt(String name, String key, int defValue) {
        return getPreferences(name).getInt(key, defValue);
    }

    public static void putInt(String name, String key, int value) {
        getPreferences(name).edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }
}
