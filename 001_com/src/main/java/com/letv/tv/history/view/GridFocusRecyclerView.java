/*
 * Adds page-state reporting, back-key handling and a load-more listener to the base grid.
 * getNewPageState works from the item count, the focused item's row and the row of the first
 * completely visible item. dealBackEvent and isNeedScrollToTop act only when that first completely
 * visible item is past position 0.
 */
package com.letv.tv.history.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;

public class GridFocusRecyclerView extends BaseGridFocusRecyclerView{

    public GridFocusRecyclerView(Context context) {
        super(context);
    }

    public GridFocusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridFocusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public enum ScrollPageState{
        NONE, // 初始 状态
        NO_DATA, // 没有任何数据
        NO_FOCUS, // 有 数据 木有焦点
        FIRST, // 有 焦点 ，有 数据 ,在第一页滚动 状态 下面 可以翻页下一页
        MIDDLE, // 有 焦点 ，有 数据 ,在中间页滚动的时候 状态 上面和下面都可以 翻页
        LAST // 有 焦点 ，有 数据 ,  最后一页  状态 上面可以翻页上一页
    }

    /**
     * Without focus, a grid whose first focusable item is already in the last row counts as LAST.
     * With focus, the position is read from the view's tag, so the adapter must store an Integer
     * there. The last row gives LAST, a top row in view gives FIRST, and anything else gives
     * MIDDLE.
     */
    public GridFocusRecyclerView.ScrollPageState getNewPageState() {
        logI("getNewPageState  scrollState :"+getScrollState());
        int itemCount = layoutManager.getItemCount();
        if (itemCount <= 0) {
            logI("getNewPageState  no data");
            return GridFocusRecyclerView.ScrollPageState.NO_DATA;
        }
        int lastPosition = itemCount - 1;
        int lastRowIndex = getRowIndex(lastPosition);
        View view = getFocusedChild();
        if (view == null) {
            int firstRow = getRowIndex(getNextFocusPositionRight(-1));
            if (firstRow == lastRowIndex) {
                logI("getNewPageState  no focus and only one row");
                return GridFocusRecyclerView.ScrollPageState.LAST;
            } else {
                logI("getNewPageState  no focus and more than one row");
                return GridFocusRecyclerView.ScrollPageState.NO_FOCUS;
            }
        } else {
            //需要判断焦点位置
            int viewPosition = (int) view.getTag();
            int viewRow = getRowIndex(viewPosition);
            if (viewRow == lastRowIndex) {
                logI("getNewPageState  focus in last row");
                return GridFocusRecyclerView.ScrollPageState.LAST;
            } else {
                //剩下的就是首页或中间页
                int firstVisibleItemPosition = 0;
                // If the lookup throws NullPointerException the value stays 0, which reports
                // FIRST.
                try{
                    firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                }catch (NullPointerException e){
                    Logger.e("getNewPageState","child view not canvas; ");
                }
                if (getRowIndex(firstVisibleItemPosition) == 0) {
                    logI("getNewPageState  focus in first page ");
                    return GridFocusRecyclerView.ScrollPageState.FIRST;
                } else {
                    logI("getNewPageState  focus in middle page ");
                    return GridFocusRecyclerView.ScrollPageState.MIDDLE;
                }
            }
        }


    }

    public interface LoadMoreByKeyDownListener {
        void onLoadMore();
    }

    private LoadMoreByKeyDownListener mLoadMoreByKeyDownListener;

    public void setLoadMoreByKeyDownListener(LoadMoreByKeyDownListener loadMoreByKeyDownListener) {
        mLoadMoreByKeyDownListener = loadMoreByKeyDownListener;
    }

    /**
     * 底部自动加载
     */
    @Override
    protected void loadMoreOnDown() {
        // With no listener set, Down on the bottom row does nothing.
        if (mLoadMoreByKeyDownListener != null)
            mLoadMoreByKeyDownListener.onLoadMore();
    }

    /**
     * When the list is away from its top, it scrolls to the head and returns true so the caller
     * can consume back. It returns false when the first completely visible item is 0, or when no
     * item is completely visible (-1).
     */
    public boolean dealBackEvent(){
        boolean needSmoothScroll = false;
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0){
            doScrollToHead();
            return true;
        }
        return needSmoothScroll;
    }

    /**
     * Only records 0 as the focus position. The scroll happens on the next layout pass, when
     * onLayout finds 0 outside the visible range and calls updateLayout.
     */
    public boolean isNeedScrollToTop(){
        boolean needSmoothScroll = false;
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0){
            setFinalFocusPosition(0);
            return true;
        }
        return needSmoothScroll;
    }

    private void logI(String msg) {
        Logger.i("NewHistory-GridFocusRecyclerView", msg);
    }
}
