/*
 * Contract between a search panel and the controller that slides panels left and right, shows or
 * hides focus, tracks the focused panel and asks each panel whether it may slide in.
 */
package com.letv.leso.common.search.panel;

public interface SlideablePanel {

    void onSlideIn();

    void onSlideOut();

    void onSearchBoardExit();

    boolean canSlideIn();

    void onPvReport(boolean isSlideOut);

    interface SlideController {
        boolean isSliding();

        boolean requestToSlideLeft();

        boolean requestToSlideRight();

        void requestToShowFocus();

        void requestToHideFocus();

        boolean isCurrentFocusPanel(SlideablePanel slideablePanel);

        void requestToBeFocusPanel(SlideablePanel slideablePanel);
    }

}
