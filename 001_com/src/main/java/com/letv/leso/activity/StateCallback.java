package com.letv.leso.activity;

/**
 * Hears whether a network is connected, each time the connectivity changes.
 */
interface StateCallback {
    /**
     * True when a network is connected after the change, false when none is.
     */
    void onNetWorkState(boolean available);
}
