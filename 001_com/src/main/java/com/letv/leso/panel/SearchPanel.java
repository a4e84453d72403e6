package com.letv.leso.panel;

/**
 * One panel of the older search board (input, suggestions, results): the board activates the one
 * that takes the keys and tells each when it is shown or hidden.
 */
public interface SearchPanel {

    void activate();

    void deactivate();

    /** The board shows or hides the panel; a panel with nothing to do then keeps these empty. */
    default void onShow() {
    }

    default void onHide() {
    }
}
