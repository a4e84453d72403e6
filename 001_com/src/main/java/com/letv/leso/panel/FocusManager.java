package com.letv.leso.panel;

/**
 * What a panel of the older search board asks of the board that slides between the panels. The
 * board (SearchBoardActivity) answers under its own names; the panels call some of them under
 * other names, given here.
 */
public interface FocusManager {

    /**
     * Whether the board currently sits on this panel.
     */
    boolean isCurrentPanel(SearchPanel panel);

    /** The panel took a key or a touch: the board slides to it. */
    void onPanelFocused(SearchPanel panel);

    /** Slides to the panel on the left; false when none takes the focus there. */
    boolean focusLeft();

    /**
     * Slides to the panel on the right; false when none takes the focus there.
     */
    boolean focusRight();

    /** True while the board is still sliding to another panel. */
    boolean isSwitching();

    /** Shows the focus frame on the panel's focused view. */
    void showPreview();

    /**
     * Hides the focus frame that showPreview put up.
     */
    void dismissPreview();

    /**
     * The panels' names for the board's methods. Each only forwards, so overriding the target
     * method changes its alias too.
     */
    default void switchToPanel(SearchPanel panel) {
        onPanelFocused(panel);
    }

    default boolean focusPreviousPanel() {
        return focusLeft();
    }

    default boolean moveToLeftPanel() {
        return focusLeft();
    }

    default boolean moveToRightPanel() {
        return focusRight();
    }

    default boolean isSliding() {
        return isSwitching();
    }

    default void onPanelActivated() {
        showPreview();
    }

    default void onPanelDeactivated() {
        dismissPreview();
    }
}
