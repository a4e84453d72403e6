package com.letv.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels, read once from the first context that asks. */
public final class ScreenInfo {
    private static ScreenInfo instance;

    public final int width;
    public final int height;

    private ScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public static synchronized ScreenInfo getInstance(Context context) {
        if (instance == null) {
            // Only the first context's metrics are kept; a later rotation or another display is
            // not seen.
            instance = new ScreenInfo(context);
        }
        return instance;
    }
}
