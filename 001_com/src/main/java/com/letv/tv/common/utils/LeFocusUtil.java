/*
 * Applies an immediate focus highlight by scaling a view up and raising it above its siblings, and
 * resets the scale on blur; no animator is involved.
 */
package com.letv.tv.common.utils;

import android.view.View;

public class LeFocusUtil {

    /**
     * Enlarges by 8.5%, so a 200 px wide card draws 217 px wide.
     */
    private static final float DEAFULT_SCALE_RATE = 1.085f;

    public static void playAnimationFocusIn(View view) {
        playAnimationFocusIn(view, DEAFULT_SCALE_RATE);
    }

    public static void playAnimationFocusIn(View view, float scale) {
        playAnimationFocusIn(view, scale, scale);
    }

    public static void playAnimationFocusIn(View view, float scaleX, float scaleY) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        // Moves the view to the end of its parent's child order so the enlarged view draws over
        // its neighbours; the parent invalidate forces that redraw.
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
    }

    public static void playAnimationFocusOut(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    public static void playAnimationFocusInOrOut(View view, boolean hasFocus) {
        if (hasFocus) {
            playAnimationFocusIn(view);
        } else {
            playAnimationFocusOut(view);
        }
    }
}
