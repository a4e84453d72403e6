package com.letv.leso.panel;

/**
 * One panel of the older search board (input, suggestions, results): the board activates the one
 * that takes the keys and tells each when it is shown or hidden.
 */
public interface SearchPanel {

    /**
     * Called when this panel becomes the one that takes the keys.
     */
    void activate();

    void deactivate();

    /** The board's names for activate and deactivate (the result panel adds its focus to them). */
    default void onShow() {
        activate();
    }

    default void onHide() {
        deactivate();
    }
}
