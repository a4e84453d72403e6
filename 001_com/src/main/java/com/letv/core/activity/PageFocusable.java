package com.letv.core.activity;

/**
 * A content page of the main screen: it takes the host's focus listener and reports its own page
 * view.
 */
public interface PageFocusable {

    /**
     * The page hands this listener on to its paged view.
     */
    void setPageFocusListener(PageFocusListener focusListener);

    void reportPageView();
}
