/*
 * Builds ready-made effects for a single View. The rollover, swing and breathe effects each pair a
 * forward ObjectAnimator with a reverse one played after it. A listener restarts the whole set
 * when it ends, so these effects repeat until cancelled. The sound-wave effect runs once, and the
 * blade effect uses a repeating view-animation translation instead of a property animator.
 */
package cn.com.zalrivik.norvarex.views.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class EffectUtils {
    /**
     * 天降DM下的声波
     */
    public static AnimatorSet getAnimationSetSoundWaveFirst(final View mSoundWave) {
        // All three animators start together: the first play call links scaleX to scaleY, and the
        // second links scaleY to alpha. Scaling ends at 1500 ms while the fade runs to 2000 ms, so
        // the wave stays at 1.5x for the last half second of its fade.
        ObjectAnimator waveScalexAnimation = ObjectAnimator.ofFloat(mSoundWave, "scaleX", 1f, 1.5f);
        waveScalexAnimation.setDuration(1500);
        ObjectAnimator waveScaleyAnimation = ObjectAnimator.ofFloat(mSoundWave, "scaleY", 1f, 1.5f);
        waveScaleyAnimation.setDuration(1500);
        ObjectAnimator waveAlpahAnimation = ObjectAnimator.ofFloat(mSoundWave, "alpha", 1f, 0f);
        waveAlpahAnimation.setDuration(2000);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.play(waveScalexAnimation).with(waveScaleyAnimation);
        finalSet.play(waveScaleyAnimation).with(waveAlpahAnimation);
        return finalSet;
    }

    public static AnimatorSet setAnimatorSetRollover(final View view) {
        final AnimatorSet set = new AnimatorSet();
        // One cycle lasts 4000 ms: a 1000 ms delay, a 1500 ms turn to 180 degrees, then a 1500 ms
        // turn back.
        set.play(getRolloverLoad(view)).before(getRolloverOut(view));
        // mCanceled keeps an end callback that follows cancel() from restarting the loop; each
        // start clears it, so a cancelled set can be started again and will loop.
        set.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                mCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) set.start();
            }
        });
        return set;
    }

    public static AnimatorSet getAnimatorSetSwing(final View view) {
        final AnimatorSet set = new AnimatorSet();
        // One cycle lasts 2500 ms: 1000 ms from 45 to -45 degrees, a 500 ms pause, and 1000 ms
        // back.
        set.play(getSwingLoad(view)).before(getSwingOut(view));
        set.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                mCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) set.start();
            }
        });
        return set;
    }

    public static AnimatorSet getAnimatorSetBreathe(final View view) {
        final AnimatorSet set = new AnimatorSet();
        // One cycle lasts 3500 ms: a 1500 ms fade to 0.1 alpha, a 500 ms pause, and a 1500 ms fade
        // back to full.
        set.play(getBreatheLoad(view)).before(getBreatheOut(view));
        set.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                mCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) set.start();
            }
        });
        return set;
    }

    /**
     * Attaches an endless rightward slide of WidthScreen pixels through the view animation system,
     * which moves where the view is drawn rather than its properties.
     */
    public static void setAnimatorSetBlade(View view, int WidthScreen) {
        view.setAnimation(getBladeRight(WidthScreen));
    }


    private static ObjectAnimator getRolloverLoad(View view) {
        ObjectAnimator rotationY = ObjectAnimator.ofFloat(view, "rotationY", 0f, 180f);
        // The delay belongs to the first animator, so it recurs at the start of every loop.
        rotationY.setStartDelay(1000);
        rotationY.setDuration(1500);
        return rotationY;
    }

    private static ObjectAnimator getRolloverOut(View view) {
        ObjectAnimator rotationY = ObjectAnimator.ofFloat(view, "rotationY", 180f, 0f);
        rotationY.setDuration(1500);
        return rotationY;
    }

    private static ObjectAnimator getSwingLoad(View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 45f, -45f);
        rotation.setDuration(1000);
        return rotation;
    }

    private static ObjectAnimator getSwingOut(View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", -45f, 45f);
        // The pause comes before the return swing, holding the view at -45 degrees.
        rotation.setStartDelay(500);
        rotation.setDuration(1000);
        return rotation;
    }

    private static ObjectAnimator getBreatheLoad(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        alpha.setDuration(1500);
        return alpha;
    }

    private static ObjectAnimator getBreatheOut(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f);
        alpha.setStartDelay(500);
        alpha.setDuration(1500);
        return alpha;

    }

    /**
     * 获取向右循环平移的动画
     */
    private static Animation getBladeRight(int distance) {
        // Each 1000 ms pass restarts at the origin rather than sliding back; fill-after keeps the
        // last transform if the animation ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, distance, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        return translateAnimation;
    }


    /**
     * 获取向左循环平移的动画
     */
    private static Animation getBladeLeft(int distance) {
        // Mirror of getBladeRight: each pass slides from distance back to the origin.
        TranslateAnimation translateAnimation = new TranslateAnimation(distance, 0, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        return translateAnimation;
    }

}
