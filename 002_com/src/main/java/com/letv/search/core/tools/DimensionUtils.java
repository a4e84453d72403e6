package com.letv.search.core.tools;

import android.content.Context;

/**
 * Dimensions read from the resources.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /** The dimension in pixels for this screen. */
    public static float getDimensionByResId(Context context, int resId) {
        // Already scaled for this screen's density and not rounded to whole pixels.
        return context.getResources().getDimension(resId);
    }
}
