/*
 * A horizontal scroll container for tabs. It keeps its parent from intercepting a gesture that
 * starts on it, and it refreshes a focus highlight whenever it scrolls. The focus view is looked
 * up on the first scroll and then cached in focusView, so later scrolls reuse it.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.letv.core.util.FocusViewUtils;
import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.view.AbsFocusView;

public class LesoHorizontalTabsContainerView extends ScaleHorizontalScrollView {
    protected AbsFocusView focusView;

    public LesoHorizontalTabsContainerView(Context context) {
        this(context, null);
    }

    public LesoHorizontalTabsContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public LesoHorizontalTabsContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean flag = super.onInterceptTouchEvent(ev);
        // On a down event this view did not claim, it asks its ancestors not to intercept, so the
        // rest of the horizontal gesture reaches this scroller.
        if (!flag && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return flag;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (focusView != null) {
            focusView.updateFocusRect();
        } else {
            // This lookup is retried on each scroll until a focus view is found.
            focusView = FocusViewUtils.findFocusView(this);
            if (focusView != null) {
                focusView.updateFocusRect();
            }
        }
    }

}
