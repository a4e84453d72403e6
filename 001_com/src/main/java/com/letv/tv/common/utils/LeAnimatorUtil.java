/*
 * Builds an unstarted 400 ms squash-and-stretch pulse for a view; the caller must start the
 * returned set.
 */
package com.letv.tv.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class LeAnimatorUtil {

    public static AnimatorSet homeCenterZoomInOutScale(View center) {
        ObjectAnimator o1xs = ObjectAnimator.ofFloat(center, "scaleX", 1.0f, 1.02f, .98f, 1.0f);
        o1xs.setDuration(400);
        // Y swings much wider than X: up 20% and then down 10%, against 2% each way for X.
        ObjectAnimator o1ys = ObjectAnimator.ofFloat(center, "scaleY", 1.0f, 1.2f, .9f, 1.0f);
        o1ys.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(o1xs, o1ys);
        animatorSet.setDuration(400);
        return animatorSet;
    }
}
