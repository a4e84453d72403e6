/*
 * Grid layout manager that turns a scroll request into either a direct focus move or a scroll that
 * centres the target. smoothScrollToPosition chooses between focusing, jumping and scrolling, and
 * toggles isScrollEnabled, which gates canScrollVertically. onInterceptFocusSearch keeps focus in
 * place on Down from the last row.
 */
package com.letv.tv.history.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;

public class GridFocusLayoutManager extends GridLayoutManager {
    /**
     * Tallest RecyclerView height seen, used as the viewport height when centring.
     */
    private int defRecyclerViewHeight = 0;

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
        // For item views in the last row, Down returns the focused view itself, so focus does not
        // leave.
        if (focused.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            int position = getPosition(focused);
            int lastItem = getItemCount() - 1;
            if ((getRowIndex(position) == getRowIndex(lastItem))
                    && direction == View.FOCUS_DOWN) {
                //最后一行向下移动的时候一直获取的是自己，防止焦点乱跑
                return focused;
            }
        }

        return super.onInterceptFocusSearch(focused, direction);
    }

    /**
     * Starts false, so canScrollVertically reports false until setScrollEnabled(true) is called.
     */
    private boolean isScrollEnabled;

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean enabled) {
        isScrollEnabled = enabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A layout pass that throws IndexOutOfBoundsException is abandoned and its stack trace
        // printed.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {//防止数据集改变的时候报错
            e.printStackTrace();
        }
    }

    /**
     * Stops any running scroll first. With no focused child or no attached target view, it jumps
     * with scrollToPosition. A target in the same row, or a completely visible target in the first
     * or last row, is focused without scrolling.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        view.stopScroll();
        View focusView = getFocusedChild();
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

        int currentPosition = getPosition(focusView);
        int currentRow = getRowIndex(currentPosition);
        int targetRow = getRowIndex(position);
        if (currentRow == targetRow) { //同一行，直接移动焦点
            logI("scroll horizontally requestFocus  targetPosition :" + position);
            targetView.requestFocus();
        } else if (targetRow == getRowIndex(getItemCount() - 1) //当目标在最后一行
                && isCompletelyVisible(position)) { //并且可见的时候需要移动焦点
            logI("scroll to last row and completely visible requestFocus  targetPosition :" + position);
            targetView.requestFocus();
        } else if (targetRow == 0 //当目标在第一行
                && isCompletelyVisible(position)) { //并且可见的时候需要移动焦点
            logI("scroll to last row and completely visible requestFocus  targetPosition :" + position);
            targetView.requestFocus();
        } else {
            //记录列表最大高度
            defRecyclerViewHeight = Math.max(defRecyclerViewHeight, view.getHeight());
            //算出目标居中时的顶部位置
            int reverseTop = (defRecyclerViewHeight - targetView.getHeight()) / 2;
            //校正这个位置
            int scrollY = targetView.getTop() - reverseTop;
            // For example, height 1000, a target 300 tall with top 700 give reverseTop 350 and
            // scrollY 350. It scrolls only if the offset points the way of the move and the list
            // can still scroll that way. Otherwise the flag is reset to true and the target is
            // focused in place; when it does scroll, no focus request is made here.
            if (position > currentPosition) { //向下滚动时，已到底部则不再滚动
                int direction = 1; //向下
                boolean can = view.canScrollVertically(direction);
                setScrollEnabled(scrollY > 0 && can);
            } else {
                int direction = -1; //向上
                boolean can = view.canScrollVertically(direction);
                setScrollEnabled(scrollY < 0 && can);
            }
            logI("scrollBy  targetPosition :" + position + "  scrollBy Y :" + scrollY);
            if (!isScrollEnabled) {
                setScrollEnabled(true);
                targetView.requestFocus();
            } else {
                view.scrollBy(0, scrollY);
            }
        }
    }

    /**
     * The finders give -1 when no item is completely visible, so any real position then counts as
     * not visible.
     */
    private boolean isCompletelyVisible(int targetPosition) {
        int firstVisibleItemPosition = findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = findLastCompletelyVisibleItemPosition();
        boolean isInValidRange = targetPosition >= firstVisibleItemPosition && targetPosition <= lastVisibleItemPosition;
        return isInValidRange;
    }


    private int getRowIndex(int position) {
        SpanSizeLookup spanLookup = getSpanSizeLookup();
        int rowIndex = spanLookup.getSpanGroupIndex(position, getSpanCount());
        return rowIndex;
    }

    private void logI(String msg) {
        Logger.i("NewHistory-GridFocusLayoutManager", msg);
    }
}
