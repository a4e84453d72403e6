package com.letv.tv.adapter;

/**
 * The older detail pages' gallery measure: the title strip under a gallery item, which the focus
 * frame leaves out (the video gallery's bottom strip).
 */
public class ScreenMetrics {
    public static final int bottomOffset = TVDetailVidioListGalleryFlowAdapter.BOTTOM_HEIGHT;
}
