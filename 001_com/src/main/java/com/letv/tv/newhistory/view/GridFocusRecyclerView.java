/*
 * Adds three things to the base grid: a listener for loading more when down is pressed on the last
 * row, a classification of where the list is scrolled and focused, and a back-key handler that
 * returns to the top.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;

public class GridFocusRecyclerView extends BaseGridFocusRecyclerView {

    public interface LoadMoreByKeyDownListener {
        void onLoadMore();
    }

    private LoadMoreByKeyDownListener mLoadMoreByKeyDownListener;

    public void setLoadMoreByKeyDownListener(LoadMoreByKeyDownListener mLoadMoreByKeyDownListener) {
        this.mLoadMoreByKeyDownListener = mLoadMoreByKeyDownListener;
    }

    public GridFocusRecyclerView(Context context) {
        super(context);
    }

    public GridFocusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridFocusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadMore() {
        if (mLoadMoreByKeyDownListener != null) {
            mLoadMoreByKeyDownListener.onLoadMore();
        }
    }


    public enum ScrollPageState {
        NONE,
        NO_DATA,
        NO_FOCUS,
        FIRST,      //completely visible view is first view
        MIDDLE,
        LAST        //focus in last row
    }


    /**
     * 获取当前页面的数据滚动状态
     */
    public ScrollPageState getNewPageState() {
        logI("getNewPageState  scrollState :" + getScrollState());

        // Checked in order. No items gives NO_DATA. With nothing focused, the result is LAST if
        // the first focusable item is already in the last row, else NO_FOCUS. With focus, the
        // focused view's tag is unboxed as its position, so that tag must be an Integer. The
        // result is LAST if that position is in the last row, FIRST if the first completely
        // visible item is in row 0, and MIDDLE otherwise.
        int itemCount = layoutManager.getItemCount();
        if (itemCount <= 0) {
            logI("getNewPageState  no data");
            return ScrollPageState.NO_DATA;
        }
        int lastRowIndex = getRowIndex(itemCount - 1);
        View focusView = getFocusedChild();
        if (focusView == null) {
            // 是不是只有一页
            if (getRowIndex(getNextFocusPositionRight(-1)) == lastRowIndex) {
                logI("getNewPageState  no focus and only one row");
                return ScrollPageState.LAST;
            } else {
                logI("getNewPageState  no focus and more than one row");
                return ScrollPageState.NO_FOCUS;
            }
        }

        int focusPosition = (int) focusView.getTag();
        if (getRowIndex(focusPosition) == lastRowIndex) {
            logI("getNewPageState  focus in last row");
            return ScrollPageState.LAST;
        }
        // If the lookup throws NullPointerException, firstVisPos stays 0 and the result is FIRST.
        int firstVisPos = 0;
        try { //V7 In some case NULLException
            firstVisPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        } catch (NullPointerException e) {
            Logger.e("getNewPageState", "child view not canvas; ");
        }
        if (getRowIndex(firstVisPos) == 0) {
            logI("getNewPageState  focus in first page ");
            return ScrollPageState.FIRST;
        }
        logI("getNewPageState  focus in middle page ");
        return ScrollPageState.MIDDLE;
    }

    public boolean dealBackEvent() {
        // check if first item is first position
        int firstVisPos = layoutManager.findFirstCompletelyVisibleItemPosition(); //firstVisibleItemIndex
        if (firstVisPos != -1 && firstVisPos > 0) {
            doScrollToHead();
            return true;
        }
        return false;
    }

    private void logI(String msg) {
        Logger.i("NewHistory-GridFocusRecyclerView", msg);
    }
}
