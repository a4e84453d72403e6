/*
 * ViewPager that, while touchEnabled is false, neither intercepts nor handles touch events, so
 * swipes do not turn pages and paging happens only through calls on the pager itself.
 */
package com.letv.tv.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean touchEnabled = false;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchEnabled? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled? super.onTouchEvent(event) : false;
    }
}
