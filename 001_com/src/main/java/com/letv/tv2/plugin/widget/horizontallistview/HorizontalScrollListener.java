package com.letv.tv2.plugin.widget.horizontallistview;

/** The list has scrolled to this x. */
public interface HorizontalScrollListener {
    /**
     * Called on every scroll step, not only when a scroll ends.
     */
    void onScroll(int scrollX);
}
