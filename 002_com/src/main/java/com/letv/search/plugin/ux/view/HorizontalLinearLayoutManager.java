/*
 * A LinearLayoutManager that gives no view of its own when a left or right focus search runs out
 * of candidates, leaving the choice to the RecyclerView's normal focus search. Other directions go
 * through the standard handling.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger2;

public class HorizontalLinearLayoutManager extends LinearLayoutManager {

    private static final Logger2 logger = new Logger2("HorizontalLinearLayoutManager");

    public HorizontalLinearLayoutManager(Context context) {
        super(context);
    }

    public HorizontalLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }

    public HorizontalLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Logs every failed search with its direction code.
        logger.info("focusDirection=" + focusDirection);
        // Returning null skips LinearLayoutManager's own fallback handling for these two
        // directions only.
        if (focusDirection == View.FOCUS_LEFT || focusDirection == View.FOCUS_RIGHT) {
            return null;
        }
        return super.onFocusSearchFailed(focused, focusDirection, recycler, state);
    }
}
