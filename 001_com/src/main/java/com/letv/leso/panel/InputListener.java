package com.letv.leso.panel;

/**
 * Hears the older search board's typed keyword each time it changes (empty when cleared).
 */
public interface InputListener {

    /**
     * Called on every change, including the clear to an empty string.
     */
    void onInputChanged(String text);
}
