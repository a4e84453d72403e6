package com.letv.tv2.plugin.widget;

/**
 * Tells the row's focus listener where the selected item is.
 */
class NotifyListenerTask implements Runnable {
    private final GalleryFlow flow;

    NotifyListenerTask(GalleryFlow flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        // Same report as ScrollingTask, without clearing the scrolling flag.
        flow.notifyListener();
    }
}
