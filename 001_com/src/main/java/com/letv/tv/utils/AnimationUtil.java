/*
 * Attaches bottom-entry and bottom-exit animations, loaded from resources, to a view, each delayed
 * by the given offset.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.letv.tv.R;

public class AnimationUtil {

    public static void setInFormBottomAnimation(Context context, View view, long duration) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.charts_item_anim_in);
        // The duration argument is used as the start delay in milliseconds, not as the animation
        // length. setAnimation only attaches the animation and does not call start.
        animation.setStartOffset(duration);
        view.setAnimation(animation);
    }

    public static void setOutFormBottomAnimation(Context context, View view, long duration) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.charts_item_anim_out);
        animation.setStartOffset(duration);
        view.setAnimation(animation);
    }
}
