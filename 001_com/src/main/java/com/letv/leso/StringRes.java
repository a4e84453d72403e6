package com.letv.leso;

/**
 * The strings the older search screens name, under the names of the app's resource table.
 */
public final class StringRes {

    private StringRes() {
    }

    public static final int star_work_duration = R.string.star_work_duration;
    /**
     * Same resource as detail_title_select_set, so editing the string changes both titles.
     */
    public static final int detailForeshowAltTitle = R.string.detail_select_set;
    public static final int detailForeshowTitle = R.string.detail_related_foreshow;
    public static final int detailActorsTitle = R.string.detail_actors;
    public static final int video_clips_title = R.string.video_features;
    public static final int detail_title_select_set = R.string.detail_select_set;
    public static final int multi_screen_alt_desc = R.string.multi_play_title_hk;
    /**
     * loading and loading_message name one resource; loading_text below names a different one.
     */
    public static final int loading = R.string.loading;
    public static final int detail_title_part = R.string.detail_part;
    public static final int detail_title_related = R.string.detail_related;
    public static final int loading_message = R.string.loading;
    public static final int title_suffix = R.string.detail_related_video;
    /**
     * page_index_format, page_index and star_details_page_format all name one string, as
     * page_count_format, video_range and star_details_count_format name another; an edit shows on
     * every screen that uses any of them.
     */
    public static final int page_index_format = R.string.page_index;
    public static final int page_count_format = R.string.total_page;
    public static final int download_error = R.string.download_error;
    public static final int download_error_network_error = R.string.download_error_network_error;
    public static final int download_error_no_memory_space = R.string.download_error_no_memory_space;
    public static final int download_error_file_error = R.string.download_error_file_error;
    public static final int page_index = R.string.page_index;
    /**
     * Names the page-total string, not a string of its own.
     */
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
    /**
     * The fallback area uses the generic "other" string.
     */
    public static final int area_default = R.string.other;
    public static final int detail_variety_all_sets = R.string.all;
    public static final int actor_format = R.string.leso_actor_format;
    public static final int category_format = R.string.leso_category_format;
    public static final int episode_order_format = R.string.leso_episode_order_format;
    public static final int episodes_total_format = R.string.leso_episodes_total_format;
    public static final int episodes_updated_format = R.string.leso_episodes_updated_format;
    public static final int excluded_tag = R.string.leso_excluded_tag;
    public static final int label_live = R.string.leso_label_live;
    public static final int label_live_source = R.string.leso_label_live_source;
    public static final int label_racing = R.string.leso_label_racing;
    public static final int label_sports = R.string.leso_label_sports;
    public static final int label_star = R.string.leso_label_star;
    public static final int label_topic = R.string.leso_label_topic;
    public static final int label_video_list = R.string.leso_label_video_list;
    public static final int match_format = R.string.leso_match_format;
    public static final int match_score_format = R.string.leso_match_score_format;
    public static final int release_date_format = R.string.leso_release_date_format;
    public static final int starring_format = R.string.leso_starring_format;
    public static final int subtitle_format = R.string.leso_subtitle_format;
    public static final int tag_3d = R.string.leso_tag_3d;
    public static final int tag_4k = R.string.leso_tag_4k;
    public static final int work_format = R.string.leso_work_format;
    public static final int voice_start_hint = R.string.leso_voice_start_hint;
    public static final int voice_empty_result_hint = R.string.leso_voice_empty_result_hint;
    public static final int star_details_load_error = R.string.load_star_detail_failed;
    public static final int star_details_page_format = R.string.page_index;
    public static final int star_details_count_format = R.string.total_page;
    public static final int colon = R.string.leso_detail_colon;
    public static final int detail_title = R.string.leso_detail_detail_title;
    public static final int duration_format = R.string.leso_detail_duration_format;
    public static final int duration_minutes = R.string.leso_detail_duration_minutes;
    public static final int episode_issue = R.string.leso_detail_episode_issue;
    public static final int episodes_total = R.string.leso_detail_episodes_total;
    public static final int episodes_update_to = R.string.leso_detail_episodes_update_to;
    public static final int label_actor = R.string.leso_detail_label_actor;
    public static final int label_area = R.string.leso_detail_label_area;
    public static final int label_cartoon_director = R.string.leso_detail_label_cartoon_director;
    public static final int label_director = R.string.leso_detail_label_director;
    public static final int label_english_name = R.string.leso_detail_label_english_name;
    public static final int label_fit_age = R.string.leso_detail_label_fit_age;
    public static final int label_performer = R.string.leso_detail_label_performer;
    public static final int label_program_type = R.string.leso_detail_label_program_type;
    public static final int label_record_company = R.string.leso_detail_label_record_company;
    public static final int label_release = R.string.leso_detail_label_release;
    public static final int label_release_date = R.string.leso_detail_label_release_date;
    public static final int label_show_starring = R.string.leso_detail_label_show_starring;
    public static final int label_starring = R.string.leso_detail_label_starring;
    public static final int label_sub_category = R.string.leso_detail_label_sub_category;
    public static final int label_tag = R.string.leso_detail_label_tag;
    public static final int label_video_type = R.string.leso_detail_label_video_type;
    public static final int other_name = R.string.leso_detail_other_name;
    public static final int play_label_default = R.string.leso_detail_play_label_default;
    public static final int play_label_feature = R.string.leso_detail_play_label_feature;
    public static final int play_label_unavailable = R.string.leso_detail_play_label_unavailable;
    public static final int related_albums = R.string.leso_detail_related_albums;
    public static final int related_albums_movie = R.string.leso_detail_related_albums_movie;
    public static final int loading_text = R.string.main_loadingtext;
    public static final int end_time_fallback = R.string.leso_sport_end_time_fallback;
    public static final int state_playing = R.string.leso_sport_state_playing;
    public static final int state_upcoming = R.string.leso_sport_state_upcoming;
    public static final int state_finished = R.string.leso_sport_state_finished;
    public static final int today_label = R.string.sport_today;
    public static final int playing_tip = R.string.search_find_living;
    public static final int no_live_tip = R.string.search_not_find_living;

    /**
     * Strings of the search board and the result screens follow.
     */
    public static final int partner_hint_first = R.string.leso_partner_hint_first;
    public static final int partner_hint_second = R.string.leso_partner_hint_second;
    public static final int search_description = R.string.leso_search_description;
    public static final int search_no_result = R.string.leso_search_no_result;
    public static final int search_no_result_in_category = R.string.leso_search_no_result_in_category;
    public static final int search_page_count = R.string.leso_search_page_count;
    public static final int search_page_count_max = R.string.leso_search_page_count_max;
}
