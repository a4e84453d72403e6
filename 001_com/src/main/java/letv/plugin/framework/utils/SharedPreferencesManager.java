package letv.plugin.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plugin framework's own preferences; createInstance is called once when the framework starts.
 */
public class SharedPreferencesManager {
    private static final String PREFS_NAME = "plugin_framework";
    private static SharedPreferences sPreferences;

    public static void createInstance(Context context) {
        // Must run before getInt or putInt, which use the static without checking it.
        sPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        sPreferences.edit().putInt(key, value).apply();
    }
}
