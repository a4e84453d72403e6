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
    /**
     * detailForeshowWidth and detail_item_width_df name the same resource, so editing that
     * dimension changes both widths.
     */
    public static final int detailForeshowWidth = R.dimen.t_dimen_1125dp;
    public static final int detailActorsWidth = R.dimen.t_dimen_1170dp;
    public static final int detail_item_width_df = R.dimen.t_dimen_1125dp;
    public static final int multi_screen_scroll_offset = R.dimen.t_dimen_1490dp;
    public static final int profile_width = R.dimen.t_dimen_1200dp;
    /**
     * The profile has its own width when albums are shown beside it.
     */
    public static final int profile_width_with_albums = R.dimen.t_star_profile_album_fragment_width;
    public static final int detail_item_width_rta = R.dimen.t_dimen_1180dp;
    public static final int detail_tab_padding_lr_df = R.dimen.t_dimen_10dp;
    public static final int detail_tab_padding_tb_df = R.dimen.t_dimen_5dp;
    public static final int detail_tab_margin_left_df = R.dimen.t_dimen_42dp;
    /**
     * Shares the t_dimen_0dp resource with any other user of that name, so editing it moves them
     * all.
     */
    public static final int detail_tab_indicator_margin_df = R.dimen.t_dimen_0dp;
    public static final int detail_variety_tab_padding_left_df = R.dimen.t_dimen_9dp;
    public static final int category_item_height = R.dimen.category_item_height;
    public static final int category_item_spacing = R.dimen.category_item_spacing;
    public static final int star_details_tab_spacing = R.dimen.star_details_tab_spacing;
    public static final int detail_info_row_margin = R.dimen.leso_detail_info_row_margin;
    public static final int detail_item_width = R.dimen.leso_detail_item_width;
}
