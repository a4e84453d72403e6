package com.letv.tv.player;

import android.view.animation.Animation;

/** Once the menu has slid in, it takes the keys. */
class MenuShowAnimationListener implements Animation.AnimationListener {
    private final BasePlayFrag frag;

    MenuShowAnimationListener(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The menu may be gone by the end of the slide. Focus is requested only then, not at the
        // start.
        if (frag.menuView != null) {
            frag.menuView.requestFocus();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
