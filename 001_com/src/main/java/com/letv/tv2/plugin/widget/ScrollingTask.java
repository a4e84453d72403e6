package com.letv.tv2.plugin.widget;

/**
 * Runs once the selection animation has ended: the row no longer scrolls, and its focus listener is told where the selected item is.
 */
class ScrollingTask implements Runnable {
    private final GalleryFlow flow;

    ScrollingTask(GalleryFlow flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        // Cleared first, so notifyListener already finds the row not scrolling.
        flow.isScorlling = false;
        flow.notifyListener();
    }
}
