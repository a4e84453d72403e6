package com.letv.tv.control.letv.controller.newmenu;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The menu's edge feedback: an item that focus cannot leave shakes sideways (shakeItem) or up and
 * down (shakeItemV).
 */
public class AnimationUtil {
    /**
     * Pixels; the cycle swings the view 8 px each way around its place.
     */
    private static final int SHAKE_DISTANCE = 8;
    private static final int SHAKE_DURATION = 400;

    public static void shakeItem(View view) {
        shake(view, new TranslateAnimation(0, SHAKE_DISTANCE, 0, 0));
    }

    public static void shakeItemV(View view) {
        shake(view, new TranslateAnimation(0, 0, 0, SHAKE_DISTANCE));
    }

    private static void shake(View view, TranslateAnimation animation) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        // Three full swings in 400 ms, about 133 ms each, ending where the view started.
        animation.setInterpolator(new CycleInterpolator(3));
        animation.setDuration(SHAKE_DURATION);
        // Clearing first restarts the shake when the key repeats during a running shake.
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
