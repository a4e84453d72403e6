/*
 * A translate animation that moves along the Y axis only and drops its duration to zero wherever
 * DeviceUtils reports animations unsupported.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import com.letv.core.utils.DeviceUtils;

public class TranslateAnimationLeTv extends TranslateAnimation {

    public TranslateAnimationLeTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * X deltas are fixed at zero; the Y deltas are used as absolute pixel offsets.
     */
    public TranslateAnimationLeTv(float fromYDelta, float toYDelta) {
        super(0f, 0f, fromYDelta, toYDelta);
    }

    @Override
    public void setDuration(long durationMillis) {
        // The check runs on each setDuration call, so the XML constructor's duration passes
        // through it too.
        if (DeviceUtils.isAnimationSupported()) {
            super.setDuration(durationMillis);
        } else {
            super.setDuration(0);
        }
    }

}
