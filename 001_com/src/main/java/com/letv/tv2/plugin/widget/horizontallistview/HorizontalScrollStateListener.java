package com.letv.tv2.plugin.widget.horizontallistview;

/** The list started (true) or ended (false) a scroll. */
public interface HorizontalScrollStateListener {
    /**
     * false comes 250 ms after the first step, even if scrolling goes on.
     */
    void onScrollStateChanged(boolean scrolling);
}
