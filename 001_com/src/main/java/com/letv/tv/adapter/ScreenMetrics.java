package com.letv.tv.adapter;

import com.letv.tv.player.adapter.AbstractGalleryFlowAdapter;

/**
 * Sizes the older detail pages share for their gallery rows: the gap between an item's picture and
 * its caption ({@link AbstractGalleryFlowAdapter}'s), which the focus frame leaves out with the
 * caption itself.
 */
public final class ScreenMetrics {
    public static final int titleHeight = AbstractGalleryFlowAdapter.CENTER_PADDING;

    private ScreenMetrics() {
    }
}
