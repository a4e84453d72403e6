package com.letv.tv.player;

import android.view.View;

import com.letv.tv2.plugin.widget.horizontallistview.HorizontalFocusChangeListener;

/**
 * An item of the rows took or lost the focus: the screen's focus frame follows.
 */
class FocusChangeHandler implements HorizontalFocusChangeListener {
    private final SingleVideoRecommendFrag frag;

    FocusChangeHandler(SingleVideoRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both gains and losses are passed on, and the fragment decides what its frame does.
        frag.onFocusChange(view, hasFocus);
    }
}
