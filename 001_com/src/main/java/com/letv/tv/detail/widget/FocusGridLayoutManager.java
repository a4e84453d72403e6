package com.letv.tv.detail.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A grid whose focus stays on the first and last item instead of leaving the list sideways, as
 * FocusFixedLinearLayoutManager does for a single line.
 */
public class FocusGridLayoutManager extends GridLayoutManager {

    public FocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int current = getPosition(focused);
        // The rule goes by adapter position, not column: only the very last item holds right, and
        // only item 0 holds left.
        if (direction == View.FOCUS_RIGHT && current + 1 == getItemCount()) {
            return focused;
        }
        if (direction == View.FOCUS_LEFT && current == 0) {
            return focused;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException in layout is printed and swallowed, leaving that pass
        // unfinished instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
