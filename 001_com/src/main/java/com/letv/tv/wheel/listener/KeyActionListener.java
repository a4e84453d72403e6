package com.letv.tv.wheel.listener;

/**
 * The screen behind a wheel panel, told of the panel's keys: 1 confirm, 2 back, 3 move to the next
 * wheel.
 */
public interface KeyActionListener {
    /**
     * Takes one of the three codes above, as a plain int.
     */
    void onKeyAction(int action);
}
