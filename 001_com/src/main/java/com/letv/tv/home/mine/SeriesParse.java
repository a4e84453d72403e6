package com.letv.tv.home.mine;

/**
 * State of the Mine page's history row, set when the row shows a list: the tab shown and whether
 * its list is empty. The "more" row reads it to send focus up to the favourites tab.
 */
public final class SeriesParse {

    /**
     * Until a list is set, the row counts as play records with an empty list.
     */
    private static SeriesState sSeriesState = SeriesState.RECORD;
    private static boolean sEmpty = true;

    private SeriesParse() {
    }

    public static void set(SeriesState state, boolean empty) {
        sSeriesState = state;
        sEmpty = empty;
    }

    public static SeriesState getSeriesState() {
        return sSeriesState;
    }

    public static boolean isEmpty() {
        return sEmpty;
    }
}
