package com.letv.tv;

import android.content.res.Resources;

/**
 * The oldest screens' display facts.
 */
public class DisplayConfig {
    /** The screen's width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
