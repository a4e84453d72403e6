package com.letv.leso.panel;

/**
 * One panel of the older search board (input, suggestions, results): the board activates the one
 * that takes the keys and tells each when it is shown or hidden.
 */
public interface SearchPanel {

    void activate();

    void deactivate();

    void onShow();

    void onHide();
}
