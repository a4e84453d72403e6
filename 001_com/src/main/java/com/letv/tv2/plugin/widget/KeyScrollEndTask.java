package com.letv.tv2.plugin.widget;

/**
 * After a left or right key scrolled the row, lets the next key through (150 ms later).
 */
class KeyScrollEndTask implements Runnable {
    private final GalleryFlow flow;

    KeyScrollEndTask(GalleryFlow flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        // Here true means the next key may scroll the row.
        flow.isFinging = true;
    }
}
