/*
 * Horizontal slider meant to sit inside another scrolling ViewGroup given through setParent. For
 * each gesture it asks that parent not to intercept touches from ACTION_DOWN until ACTION_UP or
 * ACTION_CANCEL. The inner view keeps the drag, and the parent's interception is restored when the
 * gesture ends.
 */
package com.letv.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class InnerSlideHorizontalScrollView extends SlideHorizontalScrollView {

    private ViewGroup parent;

    public InnerSlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setParent(ViewGroup parent) { this.parent = parent; }

    /**
     * Without a parent, events go straight to the base class. ACTION_MOVE events leave the
     * disallow request as it is.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keep the parent from intercepting touches while a gesture is in progress
        if (parent != null) {
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    parent.requestDisallowInterceptTouchEvent(true);

                    break;
                case MotionEvent.ACTION_UP :
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
