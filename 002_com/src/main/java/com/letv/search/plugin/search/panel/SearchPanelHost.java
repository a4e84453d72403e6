package com.letv.search.plugin.search.panel;

/**
 * The screen that shows the slideable panels.
 */
public interface SearchPanelHost {

    /**
     * True when the given panel is showing on this screen.
     */
    boolean isPanelShowing(SlidePanelListener panel);
}
