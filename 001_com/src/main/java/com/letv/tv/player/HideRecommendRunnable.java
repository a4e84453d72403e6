package com.letv.tv.player;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.letv.tv.player.util.FragmentNavigator;

/**
 * The recommendation (the menu opened on a recommended program) slides up into view and takes the focus.
 * The menu takes no keys while it moves.
 */
class HideRecommendRunnable implements Runnable {
    private final BaseFunctionFrag frag;

    HideRecommendRunnable(BaseFunctionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        final View view = frag.moveFocusView;
        if (frag.getActivity() == null || view == null) {
            return;
        }
        // Starts one view height below and ends at 0, so the view slides up into place.
        TranslateAnimation animation = BaseFunctionFrag.createTranslateAnimation(view.getHeight(), 0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                frag.isInputLocked = true;
            }

            @Override
            public void onAnimationEnd(Animation a) {
                frag.isInputLocked = false;
                // The view takes focus only once the slide ends and keys are unlocked.
                view.requestFocus();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        // Made visible before the animation starts, or nothing would be drawn while it moves.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
