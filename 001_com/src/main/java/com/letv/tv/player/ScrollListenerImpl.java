package com.letv.tv.player;

import com.letv.tv2.plugin.widget.horizontallistview.HorizontalScrollListener;

/**
 * The rows scrolled: the screen's focus frame follows the focused item.
 */
class ScrollListenerImpl implements HorizontalScrollListener {
    private final SingleVideoRecommendFrag frag;

    ScrollListenerImpl(SingleVideoRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onScroll(int scrollX) {
        // Runs on every scroll step. A null view with true places the frame on the current focus.
        frag.onFocusChange(null, true);
    }
}
