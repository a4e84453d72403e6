package com.letv.search.plugin.contract;

/**
 * Told by the result panel when a filtered search from a big card has finished.
 */
public interface ResultPanelCallback {

    /**
     * Carries no result; it marks only the end of the filtered search.
     */
    void onFilterFinished();
}
