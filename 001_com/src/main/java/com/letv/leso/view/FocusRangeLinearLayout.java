/*
 * Narrows which visible children may offer focusable views while nothing inside the layout has
 * focus, using optional left and right limits and bottom and top limits. Once a descendant holds
 * focus, every visible child takes part again.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.scaleview.ScaleLinearLayout;

import java.util.ArrayList;

public class FocusRangeLinearLayout extends ScaleLinearLayout {

	/**
	 * A null limit means that side is unbounded.
	 */
	private Integer leftLimit, rightLimit, bottomLimit, topLimit;

	public FocusRangeLinearLayout(final Context context) {
		super(context);
	}

    public FocusRangeLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRangeLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setLeftLimit(final Integer leftLimit) {
		this.leftLimit = leftLimit;
	}

	@Override
	public void addFocusables(final ArrayList<View> views, final int direction, final int focusableMode) {
		// When focus is already inside the layout, the limits are skipped so focus can move among
		// all the children.
		final boolean searchForExiston = findFocus() != null;
		for (int i = 0, count = getChildCount(); i < count; i++) {
			final View child = getChildAt(i);
			// A child passes when it overlaps each limit that is set. For example, with leftLimit
			// 300, a child whose right edge is 250 is skipped and one whose right edge is 310 is
			// kept.
			if (child.getVisibility() == VISIBLE
					&& (searchForExiston || ((leftLimit == null || child.getRight() > leftLimit)
							&& (rightLimit == null || child.getLeft() < rightLimit) 
							&& (bottomLimit == null || child.getBottom() > bottomLimit)
							&& (topLimit == null || child.getTop() < topLimit)))) {
				child.addFocusables(views, direction, focusableMode);
			}
		}
	}

	public final void setRightLimit(final Integer rightLimit) {
		this.rightLimit = rightLimit;
	}
	
}
