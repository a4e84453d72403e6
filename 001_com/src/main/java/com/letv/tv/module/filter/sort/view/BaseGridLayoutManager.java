/*
 * Grid layout manager that moves focus to a requested position for D-pad navigation. If the target
 * is laid out, smoothScrollToPosition focuses it directly when it is in the focused child's row.
 * Otherwise it scrolls the target's row to the vertical centre. If there is no focused child or
 * the target is not laid out, it jumps there. The target waits in pendingFocusPosition until a
 * later onLayoutChildren finds its view and focuses it. lastRequestedPosition keeps the last
 * target so requestFocus can restore it.
 */
package com.letv.tv.module.filter.sort.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "BaseGridLayoutManager";

    /**
     * -1 until the first smoothScrollToPosition call; requestFocus uses it to choose between
     * position 0 and the last target.
     */
    protected int lastRequestedPosition = -1;
    /**
     * Null when no focus is waiting; otherwise the position whose view should be focused after the
     * next layout.
     */
    protected Integer pendingFocusPosition = null;

    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        recyclerView.stopScroll();

        pendingFocusPosition = position;
        lastRequestedPosition = position;

        View currentlyFocusedView = getFocusedChild();
        // With no focused child or an off-screen target there is no row to compare, so it jumps.
        // pendingFocusPosition stays set and focus is applied in onLayoutChildren.
        if (currentlyFocusedView == null) {
            scrollToPosition(position);
            return;
        }

        View selectedView = findViewByPosition(position);
        if (selectedView == null) {
            scrollToPosition(position);
            return;
        }

        int currentRow = getRowIndex(getPosition(currentlyFocusedView));
        int newRow = getRowIndex(position);
        if (newRow == currentRow) {
            selectedView.requestFocus();
            pendingFocusPosition = null;
        } else {
            scrollItemToCenter(recyclerView, selectedView);
        }
    }

    protected void scrollItemToCenter(RecyclerView recyclerView, View newFocusedView) {
        int playlistHeight = recyclerView.getHeight();
        int rowHeight = newFocusedView.getHeight();

        // For a 1000 px list and a 200 px row, the centre offset is 400. A view whose top is at
        // 700 scrolls by 300, so its top ends at 400. The pending position is not cleared here, so
        // the next layout focuses it again.
        int selectedItemCenter = (playlistHeight - rowHeight) / 2;
        int scrollAmount = newFocusedView.getTop() - selectedItemCenter;

        recyclerView.smoothScrollBy(0, scrollAmount);
        newFocusedView.requestFocus();
        newFocusedView.requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // The pending position is cleared only once its view exists, so it is retried on each
        // layout until the item is laid out.
        if (pendingFocusPosition != null) {
            View gotView = findViewByPosition(this.pendingFocusPosition);
            if (gotView != null) {
                gotView.requestFocus();
                pendingFocusPosition = null;
            }
        }
    }

    /**
     * With the default one-span items, position 7 in a 3-column grid is in row 2 (7 / 3).
     */
    public int getRowIndex(int postion) {
        return getSpanSizeLookup().getSpanGroupIndex(postion, this.getSpanCount());
    }

    /**
     * True for column 0; with one-span items in 3 columns, positions 0, 3, 6… are leftmost.
     */
    public boolean isLeftMostItem(int postion) {
        int colIndex = getSpanSizeLookup().getSpanIndex(postion, this.getSpanCount());
        return colIndex == 0;
    }

    /**
     * 恢复首次进入的焦点
     */
    public void requestFocus() {
        // A child that already has focus is simply refocused. Otherwise focus is only queued for
        // the next onLayoutChildren: position 0 before any target was requested, else the last
        // requested one.
        View focusedChild = getFocusedChild();
        if (null != focusedChild) {
            focusedChild.requestFocus();
            return;
        }
        if (lastRequestedPosition == -1) {
            //首先焦点在第一个
            pendingFocusPosition = 0;
            return;
        }
        //上一次的位置
        pendingFocusPosition = lastRequestedPosition;
    }
}
