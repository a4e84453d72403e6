package com.letv.tv.home.mine;

/**
 * Which list the Mine page's history row shows: play records or favourites.
 */
public enum SeriesState {
    /**
     * RECORD is the tab the history row starts on.
     */
    RECORD, COLLECT
}
