package com.letv.tv.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gestures on the video screen: a fling opens the menus as BaseFrag's swipes do, a tap plays or pauses. */
class PlayFragGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final PlayFrag frag;

    PlayFragGestureListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fragment's own result is returned, so it decides whether the fling is consumed.
        return frag.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap goes to onHoverEvent.
        return frag.onHoverEvent();
    }
}
