package com.letv.tv.player;

import com.letv.tv2.plugin.widget.horizontallistview.HorizontalScrollStateListener;

/**
 * The rows stopped scrolling: the focus frame settles on the focused item.
 */
class ScrollStateHandler implements HorizontalScrollStateListener {
    private final SingleVideoRecommendFrag frag;

    ScrollStateHandler(SingleVideoRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onScrollStateChanged(boolean scrolling) {
        // Only the stop moves the frame here; ScrollListenerImpl follows the scroll while it
        // moves.
        if (!scrolling) {
            frag.onFocusChange(null, true);
        }
    }
}
