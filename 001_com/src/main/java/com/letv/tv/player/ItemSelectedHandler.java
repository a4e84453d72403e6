package com.letv.tv.player;

import android.view.View;

import com.letv.tv2.plugin.widget.horizontallistview.HorizontalItemSelectedListener;

/**
 * The focus went to another column: the rows scroll to its page.
 */
class ItemSelectedHandler implements HorizontalItemSelectedListener {
    private final SingleVideoRecommendFrag frag;

    ItemSelectedHandler(SingleVideoRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Every focus move scrolls, so the focused column stays on screen.
        SingleVideoRecommendFrag.scrollToPosition(frag, position);
    }
}
