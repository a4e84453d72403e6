/*
 * Grid layout manager for focus-driven navigation. It remembers the last requested position and
 * defers a focus request until a layout pass can find that child. smoothScrollToPosition focuses
 * an on-screen target directly when it is in the focused child's row, and scrolls it to the
 * vertical center otherwise. It uses an instant scroll when nothing has focus or the target is off
 * screen. onLayoutChildren then focuses pendingFocusPosition once and clears it.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseGridLayoutManager extends GridLayoutManager {
    private static final String TAG = BaseGridLayoutManager.class.getSimpleName();

    /**
     * Last position passed to smoothScrollToPosition; requestFocus falls back to it when no child
     * holds focus.
     */
    protected int lastPosition = RecyclerView.NO_POSITION;

    /**
     * Position waiting for focus after the next layout pass; null means nothing is pending.
     */
    protected Integer pendingFocusPosition = null;

    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Stopping any running scroll first keeps an earlier fling from carrying the list past the
        // new target.
        recyclerView.stopScroll();
        pendingFocusPosition = position;
        lastPosition = position;
        View child = getFocusedChild();
        if (child == null) {
            scrollToPosition(position);
            return;
        }
        View targetView = findViewByPosition(position);
        if (targetView == null) {
            scrollToPosition(position);
            return;
        }
        int lastPosition = getPosition(child);
        // Rows come from the span lookup, so with spanCount 4 and unit spans, positions 0 to 3 are
        // row 0 and position 5 is row 1.
        int currentRow = getRowIndex(lastPosition);
        int targetRow = getRowIndex(position);
        if (targetRow == currentRow) {
            targetView.requestFocus();
            // Focus was granted directly, so nothing is left for onLayoutChildren to handle.
            pendingFocusPosition = null;
        } else {
            scrollChildToCenter(recyclerView, targetView);
        }
    }

    /**
     * 滚动指定的View到recyclerview的正中央
     */
    protected void scrollChildToCenter(RecyclerView recyclerView, View view) {
        int height = recyclerView.getHeight();
        // Example: in a 1080 px list, a 300 px child at top 900 gives an offset of 390, so the
        // list scrolls by 510 and centers the child.
        int toCenterDistance = (height - view.getHeight()) / 2;
        recyclerView.smoothScrollBy(0, view.getTop() - toCenterDistance);
        view.requestFocus();
        view.requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        //布局完成后给待定位置请求焦点
        if (pendingFocusPosition != null) {
            View child = findViewByPosition(pendingFocusPosition);
            if (child != null) {
                child.requestFocus();
                //置空，只请求一次焦点
                pendingFocusPosition = null;
            }
        }
    }

    public int getRowIndex(int position) {
        return getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount());
    }

    public boolean isLeftMostItem(int position) {
        int i = getSpanSizeLookup().getSpanIndex(position, getSpanCount());
        return (i == 0);
    }

    public void requestFocus() {

        View child = getFocusedChild();
        if (child != null) {
            child.requestFocus();
        } else {
            if (lastPosition == RecyclerView.NO_POSITION) {
                // With no recorded position, the first item receives focus on the next layout.
                pendingFocusPosition = 0;
            } else {
                pendingFocusPosition = lastPosition;
            }
        }
    }
}
