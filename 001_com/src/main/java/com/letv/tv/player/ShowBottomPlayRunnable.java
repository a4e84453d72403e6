package com.letv.tv.player;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.letv.tv.player.util.FragmentNavigator;

/**
 * The animated player menu's live bar slides up into view.
 * The menu takes no keys while it moves.
 */
class ShowBottomPlayRunnable implements Runnable {
    private final BaseFunctionFrag frag;

    ShowBottomPlayRunnable(BaseFunctionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        final View view = frag.playBarView;
        if (frag.getActivity() == null || view == null) {
            return;
        }
        // The bar starts one full height below its place and slides up to it.
        TranslateAnimation animation = BaseFunctionFrag.createTranslateAnimation(view.getHeight(), 0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // Keys are locked for the whole slide.
                frag.isInputLocked = true;
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Keys unlock at the end of the slide, with no focus move, unlike the bottom bar's
                // gallery.
                frag.isInputLocked = false;
                
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        // The view must be visible before the animation starts, or the slide would not be drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
