package com.letv.leso;

/**
 * The layouts the older search screens name, under the names of the app's resource table.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int activity_mobile_only = R.layout.activity_mobile_only;
    public static final int fragmentDetailForeshow = R.layout.fragment_detail_foreshow;
    public static final int fragmentDetailActors = R.layout.fragment_detail_actors;
    public static final int multi_screen_play = R.layout.leso_multi_screen_play;
    public static final int detail_video_source = R.layout.layout_detail_video_source;
    public static final int detail_part = R.layout.fragment_detail_part;
    public static final int detail_related = R.layout.fragment_detail_related;
    /**
     * The constant's name and the layout's name differ, so search by the resource name when
     * tracing a layout's use.
     */
    public static final int activity_search_video_by_video = R.layout.layout_detail_search_video;
    public static final int activity_browser_install_tip = R.layout.activity_browser_install_tip;
    public static final int player_details = R.layout.leso_player_details;
    public static final int player_profile_fragment = R.layout.leso_player_profile;
    public static final int player_videos_fragment = R.layout.leso_player_videos;
    public static final int star_work_video = R.layout.leso_star_work_video;
    /**
     * albumGrid and videoGrid name one layout, so a change to it shows in both grids.
     */
    public static final int albumGrid = R.layout.leso_star_works_grid;
    public static final int videoGrid = R.layout.leso_star_works_grid;
    public static final int star_work_album = R.layout.leso_star_work_album;
    public static final int star_profile_fragment = R.layout.leso_star_profile;
    public static final int detail_select_set_select = R.layout.leso_detail_select_set_select;
    public static final int detail_select_set_single = R.layout.leso_detail_select_set_single;
    public static final int detail_select_set_variety = R.layout.leso_detail_select_set_variety;
    public static final int search_result_album_item = R.layout.leso_search_result_album_item;
    public static final int search_result_video_item = R.layout.leso_search_result_video_item;
    public static final int activity_star_details = R.layout.leso_star_details;
    public static final int fragment_detail = R.layout.leso_detail_fragment;
    public static final int detail_info_row = R.layout.leso_detail_info_row;
    public static final int activity_sport_similar = R.layout.leso_sport_similar;
    public static final int sport_grid_item = R.layout.leso_sport_grid_item;

    /**
     * Layouts of the search board and the result screens follow.
     */
    public static final int search_board = R.layout.leso_search_board;
    public static final int search_result_default = R.layout.leso_search_result_default;
    public static final int search_result_lite = R.layout.leso_search_result_lite;
    public static final int search_result_partner = R.layout.leso_search_result_partner;
    public static final int voice_input = R.layout.leso_voice_input;
    public static final int guess_you_like_item = R.layout.leso_guess_you_like_item;
}
