package com.letv.tv.player;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.letv.tv.player.util.FragmentNavigator;

/**
 * The animated player menu's tab row slides up out of view; then the menu closes.
 * The menu takes no keys while it moves.
 */
class HideTopRunnable implements Runnable {
    private final BaseFunctionFrag frag;

    HideTopRunnable(BaseFunctionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        final View view = frag.navigationView;
        if (frag.getActivity() == null || view == null) {
            return;
        }
        // The negative height moves the row up by its own height.
        TranslateAnimation animation = BaseFunctionFrag.createTranslateAnimation(0, -view.getHeight());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // Keys stay locked for the whole slide.
                frag.isInputLocked = true;
            }

            @Override
            public void onAnimationEnd(Animation a) {
                frag.isInputLocked = false;
                view.clearAnimation();
                view.setVisibility(View.INVISIBLE);
                // The menu fragments are cleared only after the slide ends, so it plays to the end
                // on screen.
                FragmentNavigator.clearFragments(frag.getActivity());
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
