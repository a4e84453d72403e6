/*
 * Linear layout manager that prints exceptions thrown during layout instead of propagating them.
 * When a child asks to be shown, it scrolls the rectangle into view vertically and then scrolls
 * pendingOffset pixels further in the same direction.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalLinearLayoutManager extends LinearLayoutManager {
	public VerticalLinearLayoutManager(Context context) {
		super(context);
	}

	/**
	 * The extra pixels default to 100, and only the two-argument constructor changes them.
	 */
	private int pendingOffset = 100;
	private int reservedOffset = 0;

	public VerticalLinearLayoutManager(Context context, int pendingOffset) {
		this(context);
		this.pendingOffset = pendingOffset;
	}

	public VerticalLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	// Exceptions thrown during layout are only printed.
	@Override
	public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
		// Example: the visible area runs from 0 to 500 and the rectangle from 450 to 550. topDelta
		// is 0 and bottomDelta is 50, so the scroll is min(450, 50) = 50, which becomes 150 with
		// the default offset.
		int parentTop = getPaddingTop(), parentBottom = getHeight() - getPaddingBottom(), childTop = child.getTop(), rectTop = childTop + rect.top, rectBottom = rectTop + rect.height();
		int topDelta = Math.min(0, rectTop - parentTop), bottomDelta = Math.max(0, rectBottom - parentBottom);
		// An overflow at the top takes priority. A rectangle starting at -30 gives -30, which
		// becomes -130.
		int vertScroll = topDelta == 0 ? Math.min(rectTop - parentTop, bottomDelta) : topDelta;
		if (vertScroll > 0) {
			vertScroll += pendingOffset;
		} else if (vertScroll < 0) {
			vertScroll -= pendingOffset;
		}
		// A rectangle that is already fully visible causes no scroll and returns false.
		if (vertScroll != 0) {
			if (immediate) {
				parent.scrollBy(0, vertScroll);
			} else {
				parent.smoothScrollBy(0, vertScroll);
			}
			return true;
		}
		return false;
	}
}
