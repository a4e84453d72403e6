package com.letv.tv2.plugin.widget;

import android.content.Context;

/**
 * Scales the oldest version's layout sizes, written for a 1920 pixel wide screen, to this screen's
 * width.
 */
public class DimensHelper {
    private static final float DESIGN_WIDTH = 1920f;
    /** The end image of a navigation row, 126 units wide like the row is high. */
    private static final int END_IMAGE_WIDTH = 126;
    private final float ratio;

    public DimensHelper(Context context) {
        // Read once. On a 1280 pixel wide screen the ratio is 1280/1920 = 0.667.
        ratio = context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    public int scale(int size) {
        // Rounded, so 126 becomes 84 at that width.
        return Math.round(size * ratio);
    }

    public int getEndImageWidth() {
        return scale(END_IMAGE_WIDTH);
    }
}
