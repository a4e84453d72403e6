package com.letv.tv.detail.activity;

import android.content.Context;

import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;

/**
 * The line of sidelight and time-line titles: focus stays on its first and last item.
 */
public class TriviaTitleLinearLayoutManager extends FocusFixedLinearLayoutManager {

    /**
     * All focus behaviour comes from FocusFixedLinearLayoutManager; this type only names the title
     * line.
     */
    public TriviaTitleLinearLayoutManager(Context context) {
        super(context);
    }

    public TriviaTitleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
