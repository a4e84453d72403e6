package com.letv.tv.velocimetry.callback;

/**
 * Told when the speed test's result screen closes, so the screen that opened the test goes on.
 */
public interface VelocimetryCallback {

    /**
     * Called after the result page has been removed, from either exit button.
     */
    void onClose();
}
