/*
 * Enlarges a focused view, raises it above its siblings and then moves the shared focus highlight
 * onto it through FocusViewUtil.updateView; playAnimationFocusOut sets the scale back to 1. The
 * overloads differ in scale factor (given, or a fixed 1.16), in whether the change is animated and
 * in whether the highlight follows.
 */
package com.letv.core.utils;

import android.view.View;

public class LargeFocusUtil {
    public static void playAnimationFocusIn(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        // bringToFront reorders the view among its siblings; invalidating the parent makes the new
        // drawing order visible.
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
        // Runs after the scale is set, so the highlight is placed around the enlarged bounds.
        FocusViewUtil.updateView(view);
    }

    public static void playAnimationFocusIn(View view) {
        view.setScaleX(1.16f);
        view.setScaleY(1.16f);
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
        FocusViewUtil.updateView(view);
    }

    /**
     * The scale overload, animated over duration ms.
     */
    public static void playAnimationFocusIn(View view, float scale, float duration) {
        // The duration is cast to long, so fractions are dropped, e.g. 150.9 becomes 150 ms.
        view.animate().scaleX(scale).scaleY(scale).setDuration((long) duration).start();
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
        FocusViewUtil.updateView(view);
    }

    /**
     * The fixed 1.16 factor; with moveFocusView false the focus highlight stays where it is.
     */
    public static void playAnimationFocusIn(View view, boolean moveFocusView) {
        // A zero duration applies the scale with no visible animation.
        playAnimationFocusIn(view, moveFocusView, 0f);
    }

    /**
     * The fixed 1.16 factor animated over duration ms; with moveFocusView false the focus
     * highlight stays where it is.
     */
    public static void playAnimationFocusIn(View view, boolean moveFocusView, float duration) {
        view.animate().scaleX(1.16f).scaleY(1.16f).setDuration((long) duration).start();
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
        if (moveFocusView) {
            FocusViewUtil.updateView(view);
        }
    }

    /**
     * Resets the scale at once with no animation, and leaves the drawing order and the highlight
     * as they are.
     */
    public static void playAnimationFocusOut(View view) {
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }
}
