package com.letv.search.plugin.search.panel;

/**
 * A panel that slides in and out of view: its children may take focus only while it is in.
 */
public interface Slideable {

    /**
     * Gives focus back to the children later, not at once; blockFocus withholds it.
     */
    void restoreFocusDelayed();

    void blockFocus();
}
