/*
 * A horizontal scroll view for a tab row that keeps the focus highlight in step with scrolling. On
 * any touch down the base class does not intercept, it asks the parent chain not to intercept the
 * rest of that gesture.
 */
package com.letv.search.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.search.plugin.R;

public class LesoHorizontalTabsContainerView extends ScaleHorizontalScrollView {
	protected AbsFocusView focusView;
	
	public LesoHorizontalTabsContainerView(Context context) {
		this(context, null);
	}

	public LesoHorizontalTabsContainerView(Context context, AttributeSet attrs) {
		// The two-argument constructor applies the PanohorizontalScrollViewStyle theme attribute
		// as the default style.
		this(context, attrs, R.attr.PanohorizontalScrollViewStyle);
	}

	public LesoHorizontalTabsContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (focusView != null) {
			// Cached after the first successful lookup, so later scrolls reuse the same highlight
			// view.
			focusView.updateFocusRect();
		}else{
			focusView = FocusViewUtils.findFocusView(this);
			if (focusView != null) {
				focusView.updateFocusRect();
			}
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!super.onInterceptTouchEvent(ev)) {
			// Only down is handled, because the parent's ban lasts for one gesture and is cleared
			// when the next one starts.
			if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return false;
		}
		return true;
	}

}
