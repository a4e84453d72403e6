package com.letv.tv.guide.widget;

/**
 * The screen under the guide: told when the viewer has gone past its last page.
 */
public interface GuideListener {
    /**
     * Called on the main thread by GuideHandler, after the timer is cancelled.
     */
    void onScrollOver();
}
