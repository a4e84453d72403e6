package com.letv.tv.utils;

import android.content.Context;

/**
 * The oldest personal centre's own settings: whether the user has opened the downloads app from it.
 */
public class AppSettings {

    private static final String PREFS = "letv_app_settings";

    public static void setDownloadsOpened(Context context, boolean opened) {
        // apply() writes in the background, but a read right after still sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("downloads_opened", opened).apply();
    }
}
