package com.letv.tv.player;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the player view go to the screen's gestures. */
class PlayViewGestureListener implements View.OnTouchListener {
    private final BasePlayFrag frag;

    PlayViewGestureListener(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a gesture detector the touch is not consumed and handleGestureTouch is not
        // called.
        return frag.gestureDetector != null && frag.handleGestureTouch(event);
    }
}
