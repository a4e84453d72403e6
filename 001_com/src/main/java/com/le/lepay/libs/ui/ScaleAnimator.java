package com.le.lepay.libs.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ScaleAnimator {

    /**
     * Scales the view from one factor to another and back, repeated the given number of times,
     * each way taking the given time.
     */
    public static void pulse(View view, float from, float to, float repeat, long duration) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        for (ObjectAnimator animator : new ObjectAnimator[] {x, y}) {
            // repeat is cut to an int. With REVERSE, 1 gives from→to→from, so repeat 1 and
            // duration 200 take 400 ms in all.
            animator.setRepeatCount((int) repeat);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        // The set's duration is applied to each of its animators.
        set.setDuration(duration);
        set.start();
    }
}
