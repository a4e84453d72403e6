/*
 * Limits which children a linear layout offers as focus targets when focus arrives from outside
 * it. While no descendant is focused, a visible child adds its focusables only if it passes every
 * bound that is set. Once a descendant holds focus, every visible child adds them. Bounds are
 * compared with each child's edges in this layout's coordinates.
 */
package com.letv.search.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.scaleview.ScaleLinearLayout;

import java.util.ArrayList;

public class FocusRangeLinearLayout extends ScaleLinearLayout{

	public FocusRangeLinearLayout(Context context) {
		super(context);
	}

	public FocusRangeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusRangeLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private Integer rightBound;
	private Integer leftBound;
	private Integer topBound;
	private Integer bottomBound;
	
	public final void setRightBound(Integer rightBound) {
		this.rightBound = rightBound;
	}

	public final void setLeftBound(Integer leftBound) {
		this.leftBound = leftBound;
	}
	
	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {        	
		// super is not called, so the layout itself is never offered as a focus target, only its
		// children's focusables.
		boolean hasFocus = findFocus() != null;
    	final int count = getChildCount();
		for (int i = 0; i < count; i++) {
    		final View child = getChildAt(i);
    		if (child.getVisibility() == View.VISIBLE) {
    			if (hasFocus == true) {
    				child.addFocusables(views, direction, focusableMode);
    			}else{
    				// A null bound never excludes anything; otherwise the edge must pass strictly.
    				// With rightBound 100, a child whose right edge is 150 qualifies and one
    				// ending at 100 does not.
    				if ((rightBound == null || child.getRight() > rightBound) 
    						&& (leftBound == null || child.getLeft() < leftBound) 
    						&& (bottomBound == null || child.getBottom() > bottomBound) 
    						&& (topBound == null || child.getTop() < topBound)) {
						child.addFocusables(views, direction, focusableMode);
					}
    			}
    		}
		}
	}
}
