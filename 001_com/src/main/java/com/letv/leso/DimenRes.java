package com.letv.leso;

/**
 * The dimensions the older search screens name, under the names of the app's resource table.
 */
public final class DimenRes {

    private DimenRes() {
    }

    public static final int slide_edge_margin = R.dimen.slide_edge_margin;
    public static final int tab_indicator_height = R.dimen.tab_indicator_height;
    public static final int tab_indicator_top_margin = R.dimen.tab_indicator_top_margin;
    public static final int tab_text_size = R.dimen.tab_text_size;
}
