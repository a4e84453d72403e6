package com.letv.core.utils;

import android.content.Context;

/**
 * The oldest gallery flows' size helper: turns dp into pixels for the screen of the context it was
 * first asked for.
 */
public class DisplayUtils {
    private static DisplayUtils sInstance;

    private final float mDensity;

    private DisplayUtils(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized DisplayUtils getInstance(Context context) {
        if (sInstance == null) {
            // The application context is used when there is one. The density read from the first
            // caller is kept for good.
            sInstance = new DisplayUtils(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public int dip2px(float dp) {
        // Adding 0.5 before truncating rounds half up for positive sizes: 3dp at density 1.5 gives
        // 4.5 + 0.5, which is 5.
        return (int) (dp * mDensity + 0.5f);
    }
}
