/*
 * Show and hide callbacks for a panel; this is the type SlideController grants and releases.
 */
package com.letv.search.plugin.search.panel;

public interface SlidePanelListener {

    public void onPanelShow();

    public void onPanelHide();
}
