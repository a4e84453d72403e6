package com.letv.leso;

/**
 * The dimensions the older search screens name, under the names of the app's resource table.
 */
public final class DimenRes {

    private DimenRes() {
    }

    public static final int slide_edge_margin = R.dimen.slide_edge_margin;
}
