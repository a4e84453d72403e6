package com.letv.tv.uidesign.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Layout manager of the page's block list: blocks stacked top to bottom.
 */
public class BlockLinearLayoutManager extends LinearLayoutManager {

    public BlockLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    /**
     * Scrolls to the position: smoothly when calculate is set, else at once to the top.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position, boolean calculate) {
        if (calculate) {
            smoothScrollToPosition(recyclerView, state, position);
        } else {
            // Offset 0 puts the block's top edge at the list's top, not merely somewhere on screen
            // as scrollToPosition would.
            scrollToPositionWithOffset(position, 0);
        }
    }
}
