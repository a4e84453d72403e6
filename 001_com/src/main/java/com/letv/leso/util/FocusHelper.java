package com.letv.leso.util;

import android.view.View;

/**
 * The focus look of a keyboard key's content: full size when shown, drawn at 100 of 180 px when
 * hidden (the plugin's keys use the same scale).
 */
public final class FocusHelper {

    /**
     * 100 / 180 ≈ 0.5556: the hidden content's size over its full size.
     */
    private static final float HIDDEN_SCALE = 0.5555556F;

    private FocusHelper() {
    }

    public static void showFocus(View view) {
        setScale(view, 1.0F);
    }

    public static void hideFocus(View view) {
        setScale(view, HIDDEN_SCALE);
    }

    private static void setScale(View view, float scale) {
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            // The view is raised either way, so a key growing back to full size is not covered by
            // its neighbours.
            view.bringToFront();
        }
    }
}
