package com.letv.tv2.plugin.widget;

/**
 * Posted while a {@link GalleryFlow} draws its items before it has been refreshed: once an item
 * has a width, the row counts as refreshed and its focus listener is told where the selected
 * item is.
 */
class GalleryFlowWidthTask implements Runnable {
    private final GalleryFlow flow;
    private final int childWidth;

    GalleryFlowWidthTask(GalleryFlow flow, int childWidth) {
        this.flow = flow;
        this.childWidth = childWidth;
    }

    @Override
    public void run() {
        // Only the first run with a real width counts. Later tasks find mRefreshed set and do
        // nothing, and a zero width keeps waiting.
        if (!flow.mRefreshed && childWidth > 0) {
            flow.mRefreshed = true;
            flow.notifyListener();
        }
    }
}
