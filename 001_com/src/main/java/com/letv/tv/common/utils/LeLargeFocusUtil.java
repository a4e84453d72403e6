/*
 * Enlarges a view when it gains focus and returns it to normal size when it loses focus. It sets
 * the scale directly rather than animating it. The focus-in path also raises the view above its
 * siblings so the enlarged view draws over its neighbours.
 */
package com.letv.tv.common.utils;

import android.view.View;

public class LeLargeFocusUtil {

    /**
     * With 1.085 the focused view grows by 8.5% in each direction.
     */
    private static final float DEFAULT_SCALE_RATE = 1.085f;

    public static void playAnimationFocusIn(View listFocus) {

        playAnimationFocusIn(listFocus, DEFAULT_SCALE_RATE);
    }

    public static void playAnimationFocusIn(View listFocus, float scaleRate) {

        listFocus.setScaleX(scaleRate);
        listFocus.setScaleY(scaleRate);
        // bringToFront changes the child drawing order, and invalidating the parent makes it
        // redraw with that new order.
        listFocus.bringToFront();
        if (listFocus.getParent() instanceof View) {
            ((View) listFocus.getParent()).invalidate();
        }
    }

    /**
     * Only the scale is restored; the raised drawing order from focus-in is left as it is.
     */
    public static void playAnimationFocusOut(View listFocus) {

        listFocus.setScaleX(1.0f);
        listFocus.setScaleY(1.0f);
    }

    public static void playAnimationFocusInOrOut(View listFocus, boolean bFocus) {

        if (bFocus) {
            playAnimationFocusIn(listFocus);
        } else {
            playAnimationFocusOut(listFocus);
        }
    }

}
