/*
 * Grid layout manager that changes how focus searches and programmatic scrolls behave. A down
 * search from the last row is pinned to the focused item. smoothScrollToPosition is replaced by a
 * choice between requesting focus directly and an immediate vertical scroll that centres the
 * target. An IndexOutOfBoundsException thrown during child layout is caught and printed instead of
 * propagating.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;

public class GridFocusLayoutManager extends GridLayoutManager {

    @SuppressWarnings("SameParameterValue")
    public GridFocusLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridFocusLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridFocusLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Compares span group rows: if the focused item shares the last item's row and the search
        // goes down, returning the focused view keeps focus in place.
        int curPosition = getPosition(focused);
        int itemCount = getItemCount() - 1;
        if (getRowIndex(curPosition) == getRowIndex(itemCount) && direction == View.FOCUS_DOWN) {
            return focused;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    /**
     * 改写滚动逻辑:
     * 同一行内直接请求焦点，垂直方向滚动使目标项居中
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Any running scroll is stopped first. Without a focused child, or without a laid-out
        // target view, the position is jumped to instantly.
        recyclerView.stopScroll();

        final View focusView = getFocusedChild();
        if (focusView == null) {
            logI("focusView is null  do scrollToPosition  targetPosition :" + position);
            scrollToPosition(position);
            return;
        }

        View targetView = findViewByPosition(position);
        if (targetView == null) {
            logI("targetView is null  do scrollToPosition  targetPosition :" + position);
            scrollToPosition(position);
            return;
        }

        // A target in the same row, or a completely visible target in the last or first row, needs
        // no scrolling, so focus is requested directly.
        int curRowIndex = getRowIndex(getPosition(focusView));
        int targetRowIndex = getRowIndex(position);
        if (curRowIndex == targetRowIndex) {
            // 水平滚动请求焦点
            logI("scroll horizontally requestFocus  targetPosition :" + position);
            targetView.requestFocus();
        } else if (targetRowIndex == getRowIndex(getItemCount() - 1) && isCompletelyVisible(position)) {
            // 最后一行
            logI("scroll to last row and completely visible requestFocus  targetPosition :" + position);
            targetView.requestFocus();
        }else if (targetRowIndex == 0 && isCompletelyVisible(position)) {
            // 第一行
            logI("scroll to last row and completely visible requestFocus  targetPosition :" + position);
            targetView.requestFocus();
        } else {
            // 垂直滚动定位居中
            defRecyclerViewHeight = Math.max(defRecyclerViewHeight, recyclerView.getHeight());
            int delatHeight = (defRecyclerViewHeight - targetView.getHeight()) / 2;
            int scrollBy = targetView.getTop() - delatHeight;
            logI("scrollBy  targetPosition :" + position + "  scrollBy Y :" + scrollBy);
            recyclerView.scrollBy(0, scrollBy);
        }
    }

    private boolean isCompletelyVisible(int targetPosition) {
        int firstVisPos = findFirstCompletelyVisibleItemPosition(); //firstVisibleItemIndex
        int lastVisPos = findLastCompletelyVisibleItemPosition();
        // Completely visible means inside the first and last completely visible positions,
        // inclusive.
        return !(targetPosition < firstVisPos || targetPosition > lastVisPos);
    }

    private int getRowIndex(int itemPosition) {
        return getSpanSizeLookup().getSpanGroupIndex(itemPosition, getSpanCount());
    }

    private int defRecyclerViewHeight = 0;

    private void logI(String msg) {
        Logger.i("NewHistory-GridFocusLayoutManager", msg);
    }

}
