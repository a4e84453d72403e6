package cn.com.norvarex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values in named preference files.
 */
public class NorvarexPreferenceHelper {

    public static SharedPreferences getPreferences(Context context, String name) {
        // Each name is its own private file, readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return getPreferences(context, name).getString(key, defValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        getPreferences(context, name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key) {
        // A missing key reads as false.
        return getPreferences(context, name).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        getPreferences(context, name).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String name, String key) {
        // A missing key reads as 0, so a stored 0 cannot be told from no value.
        return getPreferences(context, name).getInt(key, 0);
    }

    public static void putInt(Context context, String name, String key, int value) {
        getPreferences(context, name).edit().putInt(key, value).apply();
    }
}
