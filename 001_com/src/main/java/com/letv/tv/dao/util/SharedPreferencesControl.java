package com.letv.tv.dao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The preference store TimeUtil keeps the server and local times in: the named preferences file,
 * or the app's default one when the name is null (where core.utils.TimeUtils keeps them too).
 */
public class SharedPreferencesControl {

    private static final SharedPreferencesControl INSTANCE = new SharedPreferencesControl();

    public static SharedPreferencesControl getInstance() {
        return INSTANCE;
    }

    public long getLong(String key, String name, Context context) {
        // A key never written reads as 0.
        return preferences(name, context).getLong(key, 0);
    }

    public void putLong(String key, long value, String name, Context context) {
        // apply() writes to disk in the background, but the value reads back at once from memory.
        preferences(name, context).edit().putLong(key, value).apply();
    }

    private SharedPreferences preferences(String name, Context context) {
        // Keys are only shared within one file: a null name and a given name reach different
        // stores.
        return name == null ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
