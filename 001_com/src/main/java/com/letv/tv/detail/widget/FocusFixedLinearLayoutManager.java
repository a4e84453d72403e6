/*
 * A LinearLayoutManager that keeps left/right focus inside the list at both ends, so focus stays
 * on the first or last item instead of moving out. It also catches any exception thrown while
 * children are laid out.
 */
package com.letv.tv.detail.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FocusFixedLinearLayoutManager extends LinearLayoutManager {

    public FocusFixedLinearLayoutManager(Context context) {
        super(context);
    }

    public FocusFixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FocusFixedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onInterceptFocusSearch(View focused, final int direction) {
        // The count and position together decide whether the focused view is at either end of the
        // adapter range.
        int tatol = getItemCount();
        int current = getPosition(focused);
        if (direction == View.FOCUS_RIGHT) {
            // When the focused item is the last one, for example total 5 and current 4 so
            // current+1 equals 5, the focused view itself is returned and focus does not move;
            // otherwise default handling applies.
            return (current+1 != tatol) ? super.onInterceptFocusSearch(focused, direction) : focused;
        }
        if (direction == View.FOCUS_LEFT) {
            // At position 0, current-1 is -1, so focus stays on the first item.
            return ((current - 1)  >= 0) ? super.onInterceptFocusSearch(focused, direction) : focused;
        }
        // Up and down, and any other direction, keep the default search.
        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any exception from the layout pass is printed and swallowed, so it does not
            // propagate to the caller; that pass may then be left incomplete.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
