/*
 * Declares callbacks for the down, single-tap-up, scroll and double-tap gestures. Only
 * onSingleTapUp returns a boolean.
 */
package com.letv.playlib.control.Interface;

import android.view.MotionEvent;

public interface SimpleOnGestureInterface {
    public void onDown(MotionEvent e);

    public boolean onSingleTapUp(MotionEvent e);

    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    public void onDoubleTap(MotionEvent e);
}
