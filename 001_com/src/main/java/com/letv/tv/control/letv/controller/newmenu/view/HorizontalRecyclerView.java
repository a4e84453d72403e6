/*
 * A RecyclerView for horizontal lists that adds a fixed right gap after each item. It remembers
 * the adapter position of the last child to take focus, and keeps right-direction focus inside the
 * list when no item lies further right. Only the two-argument constructor, the one used for XML
 * inflation, applies the focus, divider and animator setup.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;

import com.letv.tv.control.R;

public class HorizontalRecyclerView extends RecyclerView {

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Children get focus first; the list itself takes focus only when no child accepts it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setItemAnimator(null);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider((int) context.getResources().getDimension(R.dimen.dimen_11_33dp));
        setFocusable(true);
    }

    public void setDivider(int divider) {
        addItemDecoration(new DividerItemDecoration(divider));
    }

    /**
     * A null child is ignored entirely and super is not called. The recorded adapter position can
     * be RecyclerView.NO_POSITION (-1) while adapter updates are pending.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (child != null) {
            super.requestChildFocus(child, focused);
            setLastFocusPosition(getChildViewHolder(child).getAdapterPosition());
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The normal search result is computed first, while findNextFocus searches only this
        // list's descendants. Returning this keeps focus on the list itself.
        View nextFocus = super.focusSearch(focused, direction);
        View nextFocusInList = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        // Keep focus inside the list when there is nothing further to the right.
        if (direction == FOCUS_RIGHT) {
            if (nextFocusInList == null) {
                return this;
            }
        }
        return nextFocus;
    }

    /**
     * Adds divider pixels to the right of every item, the last one included; the other sides keep
     * whatever super sets.
     */
    public static class DividerItemDecoration extends ItemDecoration {
        private int divider;

        public DividerItemDecoration(int divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = divider;
        }
    }

    /**
     * Holds 0 until a child first takes focus through requestChildFocus.
     */
    private int mLastFocusPosition = 0;

    public int getLastFocusPosition() {
        return mLastFocusPosition;
    }

    public void setLastFocusPosition(int lastFocusPosition) {
        mLastFocusPosition = lastFocusPosition;
    }
}
