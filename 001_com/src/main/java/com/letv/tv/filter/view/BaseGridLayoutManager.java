/*
 * Grid layout manager that turns position-based scroll requests into focus moves for D-pad
 * navigation. smoothScrollToPosition does one of three things: it focuses the target at once,
 * scrolls the target to the vertical centre, or jumps there and leaves the position in
 * pendingFocusPosition. onLayoutChildren then focuses that pending position after the next layout
 * pass and clears it. requestFocus refills the pending slot from lastRequestedPosition when no
 * child holds focus, so focus returns to the last target.
 */
package com.letv.tv.filter.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "BaseGridLayoutManager";

    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Last position passed to smoothScrollToPosition. It stays -1 until then, which makes
     * requestFocus fall back to position 0.
     */
    protected int lastRequestedPosition = -1;
    /**
     * Position still to be focused once it is laid out; null means nothing is pending.
     */
    protected Integer pendingFocusPosition = null;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Stopping any running scroll first keeps it from moving the grid after the new target is
        // chosen.
        recyclerView.stopScroll();
        pendingFocusPosition = position;
        lastRequestedPosition = position;

        View focusedChild = this.getFocusedChild();
        // With no focused child, or with the target not yet laid out, there is no view to focus.
        // The grid jumps without animation and onLayoutChildren focuses the target after layout.
        if(focusedChild == null) {
            scrollToPosition(position);
        } else {
            View view = findViewByPosition(position);
            if(view == null) {
                scrollToPosition(position);
            } else {
                int oldRowIndex = getRowIndex(this.getPosition(focusedChild));
                int newRowIndex = getRowIndex(position);

                // In the same row no scroll is needed, so focus moves directly and nothing stays
                // pending.
                if (newRowIndex == oldRowIndex) {
                    view.requestFocus();
                    pendingFocusPosition = null;
                } else {
                    scrollViewToCenter(recyclerView, view);
                }

            }
        }
    }

    protected void scrollViewToCenter(RecyclerView recyclerView, View child) {
        // Example: a list 1000 high and a child 200 high give targetDiff 400. A child top of 700
        // gives scrollDiff 300, so after the scroll the child's top sits at 400, centred.
        int targetDiff = (recyclerView.getHeight() - child.getHeight()) / 2;
        int scrollDiff = child.getTop() - targetDiff;
        recyclerView.smoothScrollBy(0, scrollDiff);

        child.requestFocus();
        child.requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (pendingFocusPosition != null) {
            View v = findViewByPosition(pendingFocusPosition);
            if (v != null) {
                v.requestFocus();
                pendingFocusPosition = null;
            }
        }
    }

    public int getRowIndex(int position) {
        return getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount());
    }

    public boolean isLeftMostItem(int position) {
        return getSpanSizeLookup().getSpanIndex(position, getSpanCount()) == 0;
    }

    public void requestFocus() {
        View focusedChild = this.getFocusedChild();
        if(focusedChild != null) {
            focusedChild.requestFocus();
        } else {
            // This only records the target. Focus is granted in onLayoutChildren, so nothing
            // visible happens until the next layout pass.
            if(lastRequestedPosition == -1) {
                pendingFocusPosition = 0;
            } else {
                pendingFocusPosition = lastRequestedPosition;
            }
        }
    }

}
