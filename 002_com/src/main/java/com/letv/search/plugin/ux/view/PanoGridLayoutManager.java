/*
 * Grid layout manager that starts its own PanoSmoothScroller for smooth scrolls, and prints and
 * swallows exceptions thrown during layout. It also replaces the scroll-into-view rule: a child
 * rectangle sticking out above or below the padded area is scrolled vertically just into view and
 * then 100 pixels further.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PanoGridLayoutManager
        extends GridLayoutManager {
    public PanoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public PanoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public PanoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new PanoSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * True only when it scrolled; immediate picks scrollBy over smoothScrollBy.
     */
    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView recyclerView, View child, Rect rect, boolean immediate) {
        boolean requestScroll = false;

        int parentTop = this.getPaddingTop();
        int parentBottom = this.getHeight() - this.getPaddingBottom();

        int childTop = child.getTop();
        int offsetTop = childTop + rect.top;
        int offsetBottom = offsetTop + rect.height();

        // dtop is negative when the rectangle starts above the top edge, and it then wins; dbottom
        // is positive when the rectangle ends below the bottom. Example: top padding 0, inner
        // bottom 1000, rectangle from 950 to 1150: dtop 0, dbottom 150, min(950, 150) = 150, plus
        // 100 gives 250.
        int dtop = Math.min(0, offsetTop - parentTop);
        int dbottom = Math.max(0, offsetBottom - parentBottom);

        int dScroll = 0;
        if (dtop != 0) {
            dScroll = dtop;
        } else if (dbottom != 0) {
            // Capped by the rectangle's distance from the top, so scrolling down doesn't push its
            // top out of view before the extra 100 is added.
            dScroll = Math.min((offsetTop - parentTop), dbottom);
        }
        // scroll 100px further than needed in the same direction
        if (dScroll > 0) {
            dScroll += 100;
        } else if (dScroll < 0) {
            dScroll -= 100;
        }
        if (dScroll != 0) {
            if (immediate) {
                recyclerView.scrollBy(0, dScroll);
            } else {
                recyclerView.smoothScrollBy(0, dScroll);
            }
            requestScroll = true;
        }
        return requestScroll;
    }
}
