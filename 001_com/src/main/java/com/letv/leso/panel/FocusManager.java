package com.letv.leso.panel;

/**
 * What a panel of the older search board asks of the board that slides between the panels.
 */
public interface FocusManager {

    boolean isCurrentPanel(SearchPanel panel);

    void switchToPanel(SearchPanel panel);

    /** Gives the focus back to the panel before the current one; false when there is none. */
    boolean focusPreviousPanel();

    boolean moveToLeftPanel();

    boolean moveToRightPanel();

    /** True while the board is still sliding to another panel. */
    boolean isSliding();

    void showPreview();

    void dismissPreview();

    void onPanelActivated();

    void onPanelDeactivated();
}
