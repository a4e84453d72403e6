package com.letv.tv.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the older player's QR code and reaction tips.
 */
public class LetvViewUtils {

    /** Whether the view is a direct child of the container (so it is not added twice). */
    public static boolean containChildView(ViewGroup container, View child) {
        // A null container or child counts as not contained. Only direct children are found.
        return container != null && child != null && container.indexOfChild(child) >= 0;
    }
}
