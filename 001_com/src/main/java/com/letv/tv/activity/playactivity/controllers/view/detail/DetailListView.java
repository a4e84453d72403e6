/*
 * Wraps the RecyclerView handed in through setRoot and reports focus only when the focused child
 * is among the first few children that fit into a fixed width of 871. The other focus and
 * controller-view methods return null or false, or do nothing. Until setRoot supplies a
 * RecyclerView, hasFocus returns false.
 */
package com.letv.tv.activity.playactivity.controllers.view.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController;

public class DetailListView implements IDetailListView {

    private RecyclerView recyclerView;
    /**
     * Divided by the focused child's width to get how many leading children count as focused.
     */
    private final int PLAYER_WIDTH = 871;

    @Override
    public View getView() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return null;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {

    }

    @Override
    public boolean requestFocus() {
        return false;
    }

    /**
     * 焦点子项位于播放器宽度可容纳的前几项之内时视为有焦点
     */
    @Override
    public boolean hasFocus() {
        boolean hasFocus = false;
        if (null != recyclerView) {
            View focusView = recyclerView.getFocusedChild();
            if (null != focusView) {
                int viewWidth = focusView.getWidth();
                // Example: with children 290 wide, 871 / 290 = 3, so only children at indices 0, 1
                // and 2 count.
                int viewPosition = PLAYER_WIDTH / viewWidth;
                // indexOfChild counts attached child views, not adapter positions, so the index
                // follows what is currently laid out.
                int focusedIndex = recyclerView.indexOfChild(focusView);
                if (focusedIndex > -1 && focusedIndex < viewPosition) {
                    hasFocus = true;
                }
            }
        }
        return hasFocus;
    }

    @Override
    public void setFocusable(boolean isFocusable) {

    }

    @Override
    public void releaseFocus() {

    }

    @Override
    public boolean canPerformFocusMove(TopicController.IFocusMovementPolicy.Direction d) {
        return false;
    }

    /**
     * IDetailMainPageView
     */
    @Override
    public void setRoot(ViewGroup rootView) {

        // Only the first RecyclerView passed is kept; later calls and roots of any other type are
        // ignored.
        if (null == recyclerView) {
            if (rootView instanceof RecyclerView) {
                recyclerView = (RecyclerView) rootView;
            }
        }

    }

}
