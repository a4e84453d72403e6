package com.letv.tv.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The special-topic page's list (SpecialFragment): a RecyclerView that tells whether it shows its
 * first row from the top, for the page's go-top arrow and back key.
 */
public class FocusRecyclerView extends RecyclerView {

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the list can't scroll further up: its first row stands at the top. */
    public boolean isRecyclerViewToTop() {
        // canScrollVertically(-1) asks about upward scrolling; it is false also for a list too
        // short to scroll, which then counts as at the top.
        return !canScrollVertically(-1);
    }
}
