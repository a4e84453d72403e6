package com.letv.leso;

/**
 * The strings the older search screens name, under the names of the app's resource table.
 */
public final class StringRes {

    private StringRes() {
    }

    public static final int star_work_duration = R.string.star_work_duration;
    public static final int detailForeshowAltTitle = R.string.detail_select_set;
    public static final int detailForeshowTitle = R.string.detail_related_foreshow;
    public static final int detailActorsTitle = R.string.detail_actors;
    public static final int video_clips_title = R.string.video_features;
    public static final int detail_title_select_set = R.string.detail_select_set;
    public static final int multi_screen_alt_desc = R.string.multi_play_title_hk;
    public static final int loading = R.string.loading;
    public static final int detail_title_part = R.string.detail_part;
    public static final int detail_title_related = R.string.detail_related;
    public static final int loading_message = R.string.loading;
    public static final int title_suffix = R.string.detail_related_video;
    public static final int page_index_format = R.string.page_index;
    public static final int page_count_format = R.string.total_page;
    public static final int download_error = R.string.download_error;
    public static final int download_error_network_error = R.string.download_error_network_error;
    public static final int download_error_no_memory_space = R.string.download_error_no_memory_space;
    public static final int download_error_file_error = R.string.download_error_file_error;
    public static final int page_index = R.string.page_index;
    public static final int video_range = R.string.total_page;
    public static final int english_name_format = R.string.star_profile_englishname;
    public static final int birthday_format = R.string.star_profile_birthday;
    public static final int team_format = R.string.belonging_team;
    public static final int nationality_format = R.string.belonging_country;
    public static final int position_format = R.string.player_position;
    public static final int player_num_format = R.string.player_number;
    public static final int groups_format = R.string.belonging_group;
    public static final int height_format = R.string.player_height;
    public static final int weight_format = R.string.player_weight;
    public static final int professional_format = R.string.star_profile_professional;
    public static final int other_name_format = R.string.leso_star_other_name;
    public static final int area_format = R.string.star_profile_area;
    public static final int area_default = R.string.other;
    public static final int detail_variety_all_sets = R.string.all;
}
