package com.letv.tv.player;

import com.letv.tv.player.adapter.RecommendItemCallback;

/**
 * The rows' column width is known: the page offsets are worked out from it.
 */
class AdapterCallbackImpl implements RecommendItemCallback {
    private final SingleVideoRecommendFrag frag;

    AdapterCallbackImpl(SingleVideoRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onItemWidth(int width) {
        // The offsets are recomputed from the last reported width, so each report replaces the
        // earlier ones.
        SingleVideoRecommendFrag.updateOffsets(frag, width);
    }
}
