/*
 * Provides a horizontal RecyclerView for remote-control focus that remembers the adapter position
 * of the last focused child. When the list regains focus, it sends focus back to that item, or
 * uses the default search if that item is not laid out. Every item except the first is spaced by a
 * left offset. Only the two-argument constructor sets up the layout manager, the orientation and
 * the spacing.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.control.R;

public class TabSeriesRecyclerView extends RecyclerView {
    /**
     * Assigned only in the attribute constructor, so it is null after the single-argument one.
     */
    MyLinearLayoutManager linearLayoutManager;
    /**
     * Stays -1 until a child takes focus.
     */
    private int mLastFocusPosition = -1;

    public TabSeriesRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TabSeriesRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);//子控件可聚焦
        // With no item animator, adapter changes are applied without animation.
        setItemAnimator(null);
        linearLayoutManager = new MyLinearLayoutManager(context);
        linearLayoutManager.setOrientation(HORIZONTAL);
        setLayoutManager(linearLayoutManager);

        setOverScrollMode(OVER_SCROLL_NEVER);
        // The dimension resource comes back in pixels, and the cast to int truncates it.
        setDivider((int)getResources().getDimension(R.dimen.dimen_11_33dp));
        setFocusable(true);
    }

    public void setDivider(int px) {
        addItemDecoration(new DividerItemDecoration(px));
    }

    public static class DividerItemDecoration extends ItemDecoration {

        private int divider;

        public DividerItemDecoration(int divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first item gets no gap and every other item gets divider pixels on its left;
            // with a divider of 11, for example, each item after the first sits 11 px after the
            // previous one.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
            } else {
                outRect.left = divider;
            }
        }
    }


    @Override
    public void requestChildFocus(View child, View focused) {
        if (child != null) {
            super.requestChildFocus(child, focused);
            ViewHolder viewHolder = getChildViewHolder(child);
            // getAdapterPosition gives -1 while the adapter has changes not yet laid out;
            // findViewByPosition(-1) then finds no view and requestFocus falls back to the
            // default.
            setLastFocusPosition(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The method returns false when the view is GONE or has no layout manager. It returns true
        // once the remembered item is found, whatever that item's own requestFocus returns.
        boolean isFocus = false;
        if (getVisibility() == GONE)
            return isFocus;

        if (getLayoutManager() == null)
            return isFocus;

        View contentView = getLayoutManager().findViewByPosition(getLastFocusPosition());
        if (null != contentView) {
            isFocus = true;
            contentView.requestFocus();
        } else {
            isFocus = super.requestFocus(direction, previouslyFocusedRect);
        }
        return isFocus;
    }

    /**
     * 外部获取焦点需要
     */
    public int getLastFocusPosition() {
        return mLastFocusPosition;
    }

    public void setLastFocusPosition(int position) {
        mLastFocusPosition = position;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    public static class MyLinearLayoutManager extends LinearLayoutManager {
        int selection = 0;

        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        public int getSelection() {
            return selection;
        }
    }
}
