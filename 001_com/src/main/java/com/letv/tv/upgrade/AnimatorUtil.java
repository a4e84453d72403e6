/*
 * Builds property animations for views: a horizontal slide, a small rotation shake, and several
 * scale pulses, some of which also fade alpha. Each method creates new ObjectAnimator instances
 * bound to the given view by property name. zoomInOut and zoomScale start their set before
 * returning. viewMoveX, shake, zoomInOutScale and scaleXY return theirs unstarted, so the caller
 * must call start(). No state is kept between calls.
 */
package com.letv.tv.upgrade;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.letv.core.utils.ScreenUtils;

public class AnimatorUtil {

    public static final int DUARTION_400 = 400;
    public static final int DUARTION_ZOOM = 1000;

    /**
     * Animates translationX, which is an offset from the view's laid-out position. So startX 0 and
     * endX 100 slide the view 100 px right of where layout placed it, with ease-in-out timing.
     */
    public static ObjectAnimator viewMoveX(View view, float startX, float endX, int duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX",
                new float[]{startX, endX});
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator shake(View view, int duration, float pivotXDp,
                                       float pivotXHeightDp) {
        // A width of zero means the view is not laid out yet, so the pivot comes from the given dp
        // sizes, converted to pixels and halved, which puts it at the centre. Once the view is
        // laid out, the pivot is the middle of the bottom edge: a 200×80 view rotates about (100,
        // 80).
        if (view.getWidth() <= 0) {
            view.setPivotX(ScreenUtils.getInstance().dp2px(pivotXDp) / 2);
            view.setPivotY(ScreenUtils.getInstance().dp2px(pivotXHeightDp) / 2);
        } else {
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight());
        }
        // Swings 5 degrees one way, then the other, then back, and settles at 0 so the view ends
        // unrotated.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation",
                new float[]{-5f, 5f, -5f, 0f});
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static AnimatorSet zoomInOut(View view, float scaleY, float scaleX) {
        AnimatorSet animauputeSet = new AnimatorSet();
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f);
        animatorScaleX.setDuration(DUARTION_ZOOM);
        // A repeat count of 3 plays the 1000 ms grow four times, each restarting from 1, so about
        // 4 s in all.
        animatorScaleX.setRepeatCount(3);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f);
        animatorScaleY.setDuration(DUARTION_ZOOM);
        animatorScaleY.setRepeatCount(3);
        animauputeSet.playTogether(animatorScaleX, animatorScaleY);
        animauputeSet.start();
        return animauputeSet;
    }

    public static AnimatorSet zoomScale(View view) {
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f);
        animatorScaleX.setDuration(DUARTION_ZOOM);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f);
        animatorScaleY.setDuration(DUARTION_ZOOM);
        // Grows to 1.2 while fading to alpha 0. The view keeps those end values after the set
        // finishes, so it stays invisible until something resets it.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alpha.setDuration(DUARTION_ZOOM);
        scaleAnimatorSet.playTogether(animatorScaleX, animatorScaleY, alpha);
        scaleAnimatorSet.setDuration(DUARTION_ZOOM);
        scaleAnimatorSet.start();
        return scaleAnimatorSet;
    }


    public static AnimatorSet zoomInOutScale(View view) {
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f);
        animatorScaleX.setDuration(200);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f);
        animatorScaleY.setDuration(200);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", .5f, 1, .5f);
        alpha.setDuration(200);
        scaleAnimatorSet.playTogether(animatorScaleX, animatorScaleY, alpha);
        // Scale returns to 1 and alpha to .5 at the end, so running the pulse again starts from
        // the same look.
        scaleAnimatorSet.setDuration(200);
        return scaleAnimatorSet;
    }

    public static AnimatorSet scaleXY(View view, long duration, int RepeatCount) {
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, .9f);
        animatorScaleX.setDuration(duration);
        animatorScaleX.setRepeatCount(RepeatCount);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, .9f);
        animatorScaleY.setDuration(duration);
        animatorScaleY.setRepeatCount(RepeatCount);
        scaleAnimatorSet.playTogether(animatorScaleX, animatorScaleY);
        // The set's duration overrides each child's, so both axes use the given duration. Each
        // repeat shrinks from 1 to 0.9 again.
        scaleAnimatorSet.setDuration(duration);
        return scaleAnimatorSet;
    }
}
