/*
 * A vertical list layout manager that scrolls a child into view with a fixed extra margin and
 * ignores such requests when they come within 60 ms of the last one it accepted.
 * scrollVerticallyBy keeps a running scroll total and a motion status code, and detectPageStatus
 * reports that code. scrollByHandDetect scrolls the RecyclerView given to setScrollRoot by 80% of
 * its height, upward for status 2. IndexOutOfBoundsException during layout is caught and printed
 * rather than thrown.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SmallScreenLinearLayoutManager extends LinearLayoutManager implements IMotionHandler {

    /**
     * Static, so every instance shares it. The four-argument constructor sets it to wHeight / 4.15
     * truncated, so 830 gives 200. The one-argument constructor leaves whatever value it already
     * had, which is 0 by default.
     */
    public static int EXTRA_DY;

    private float wHeight;
    /**
     * The code that detectPageStatus returns. It starts at 3 and each scrollVerticallyBy call
     * rewrites it.
     */
    private int mMotionStatus = 3;

    private RecyclerView mRecyclerView;

    /**
     * Wall-clock time of the last request that limitEventFrequency let through.
     */
    private long mScrollTime;

    /**
     * Signed sum of every amount that scrollVerticallyBy has actually scrolled.
     */
    private int mOverallScroll = 0;

    public SmallScreenLinearLayoutManager(Context context) {
        super(context);
    }

    public SmallScreenLinearLayoutManager(Context context, int orientation, boolean reverseLayout, float wHeight) {
        super(context, orientation, reverseLayout);
        this.wHeight = wHeight;
        SmallScreenLinearLayoutManager.EXTRA_DY = (int) (wHeight / 4.15f);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int topEdge = getPaddingTop();
        int bottomEdge = getHeight() - getPaddingBottom();
        int childTop = child.getTop() + rect.top;
        int childBottom = childTop + rect.height();

        int offScreenTop = Math.min(0, childTop - topEdge);
        int offScreenBottom = Math.max(0, childBottom - bottomEdge);

        // Favor the top edge over the bottom when bringing one edge or the other into view.
        boolean resultant = false;
        // Example with topEdge 0, bottomEdge 800 and a child spanning 50..900: offScreenTop is 0
        // and offScreenBottom is 100, so dy = min(50, 100) = 50, which then grows by EXTRA_DY. A
        // child that is fully visible has offScreenBottom 0, so dy is 0 and nothing scrolls.
        int dy = offScreenTop == 0 ? Math.min(childTop - topEdge, offScreenBottom) : offScreenTop;
        // Adds the margin in the direction of travel, so the child stops EXTRA_DY pixels inside
        // the edge instead of touching it.
        if (dy > 0) {
            dy += EXTRA_DY;
        } else if (dy < 0) {
            dy -= EXTRA_DY;
        }
        // A throttled request returns false and does not scroll, even when the child is off
        // screen.
        if (!limitEventFrequency()){
            if (dy != 0) {
                if (immediate) {
                    parent.scrollBy(0, dy);

                } else {
                    parent.smoothScrollBy(0, dy);
                }
                resultant = true;
            }
        }

        return resultant;
    }

    /**
     * Returns true when called within 60 ms of the last accepted time. Otherwise it stores the
     * current time and returns false. Throttled calls leave the stored time alone, so the window
     * always counts from the last accepted call.
     */
    private boolean limitEventFrequency() {
        boolean resumble = false;
        long time = System.currentTimeMillis();
        if (time - mScrollTime <= 60){
            resumble = true;
        }else{
            mScrollTime = time;
        }
        return resumble;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Codes: a forward scroll shorter than requested sets 2 and a full one sets 1. A backward
        // scroll shorter than requested sets 3 and a full one sets 1. No movement sets 2 if the
        // running total is positive and 0 otherwise.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        mOverallScroll += scrolled;
        if (scrolled > 0) {
            if (scrolled < dy) {
                mMotionStatus = 2;
            } else {
                mMotionStatus = 1;
            }
        } else if (scrolled < 0) {
            if (scrolled > dy) {
                mMotionStatus = 3;
            } else {
                mMotionStatus = 1;
            }
        } else {
            if (mOverallScroll > 0) {
                mMotionStatus = 2;
            } else {
                mMotionStatus = 0;
            }
        }
        return scrolled;
    }

    public void setScrollRoot(RecyclerView rv) {
        this.mRecyclerView = rv;
    }

    @Override
    public int detectPageStatus() {
        return mMotionStatus;
    }

    @Override
    public void scrollByHandDetect(int status) {
        if (mRecyclerView != null) {
            // A 1000 px tall list scrolls by 800 px, or by -800 px when the status is 2.
            int height = (int) (mRecyclerView.getHeight() * 0.8);
            switch (status) {
                case 2:
                    height = -height;
                    break;

                default:
                    break;
            }
            mRecyclerView.smoothScrollBy(0, height);
        }
    }

    @Override
    public View onInterceptFocusSearch(View focused, int focusDirection) {
        return super.onInterceptFocusSearch(focused, focusDirection);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
