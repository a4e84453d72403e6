package com.letv.lepaysdk.utils;

import android.content.Context;

/**
 * Screen sizes for the SDK's views.
 */
public class UIUtils {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 rounds to nearest: 10 dip at density 1.5 gives 15, at 1.33 gives 13.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
