package cn.braletor.terminalsdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.braletor.terminalsdk.base.config.SystemConfig;

/**
 * The SDK's own preferences, kept in the application's shared preferences file "cibn_terminal".
 */
public class SharePrefUtils {
    private static final String NAME = "cibn_terminal";

    private static SharedPreferences prefs() {
        Context context = SystemConfig.getContext();
        // Null until SystemConfig has a context; until then, reads return the default and saves
        // are dropped.
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply writes to disk in the background, but a read right after already sees the new
            // value in memory.
            sp.edit().putString(key, value).apply();
        }
    }

    public static void saveInt(String key, int value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }
}
