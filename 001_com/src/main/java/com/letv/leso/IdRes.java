package com.letv.leso;

/**
 * The view ids the older search screens name, under the names of the app's resource table.
 */
public final class IdRes {

    private IdRes() {
    }

    public static final int category = R.id.category;
    public static final int category_indicator = R.id.category_indicator;
    public static final int category_title = R.id.category_title;
    public static final int duration = R.id.duration;
    public static final int focus_indicator = R.id.focus_indicator;
    public static final int guess_name = R.id.guess_name;
    public static final int guess_poster = R.id.guess_poster;
    public static final int guess_subtitle = R.id.guess_subtitle;
    public static final int keyboard_space = R.id.keyboard_space;
    public static final int name = R.id.name;
    public static final int poster = R.id.poster;
    public static final int star_work_duration = R.id.star_work_duration;
    public static final int star_work_image = R.id.star_work_image;
    public static final int star_work_name = R.id.star_work_name;
    public static final int star_work_poster = R.id.star_work_poster;
    public static final int star_work_tag = R.id.star_work_tag;
    public static final int detailTitle = R.id.tv_name;
    public static final int pageGridView = R.id.pageGridView;
    public static final int multi_screen_scroll = R.id.multi_screen_scroll;
    public static final int multi_screen_item1 = R.id.multi_screen_item1;
    public static final int multi_screen_item2 = R.id.multi_screen_item2;
    public static final int multi_screen_item3 = R.id.multi_screen_item3;
    public static final int multi_screen_item4 = R.id.multi_screen_item4;
    public static final int multi_screen_item5 = R.id.multi_screen_item5;
    public static final int multi_screen_desc = R.id.multi_screen_desc;
    public static final int site_model_tag = R.id.video_source_select;
    public static final int source_grid = R.id.pageGridView;
    public static final int source_title = R.id.video_name;
    public static final int detail_title = R.id.tv_name;
    public static final int detail_grid = R.id.pageGridView;
    public static final int page_index = R.id.search_video_page_index;
    public static final int page_count = R.id.search_video_page_total;
    public static final int page_grid = R.id.pageGridView;
    public static final int search_title = R.id.related_title;
    public static final int browser_install_tip_download_browser = R.id.browser_install_tip_download_browser;
    public static final int browser_install_tip_play_by_webview = R.id.browser_install_tip_play_by_webview;
    public static final int browser_install_tip_not_again = R.id.browser_install_tip_not_again;
    public static final int browser_install_download_progress = R.id.browser_install_download_progress;
    public static final int browser_install_download_progress_text = R.id.browser_install_download_progress_text;
    public static final int browser_install_download_title = R.id.browser_install_download_title;
    public static final int player_profile_container = R.id.player_profile_container;
    public static final int player_videos_container = R.id.player_videos_container;
    public static final int player_name = R.id.player_name;
    public static final int player_scroll_view = R.id.player_scroll_view;
    public static final int player_focus_range = R.id.player_focus_range;
    public static final int player_content = R.id.player_content;
    public static final int player_page_counter = R.id.player_page_counter;
    public static final int player_page_range = R.id.player_page_range;
    public static final int profile_poster = R.id.profile_poster;
    public static final int profile_english_name = R.id.profile_english_name;
    public static final int profile_team = R.id.profile_team;
    public static final int profile_nationality = R.id.profile_nationality;
    public static final int profile_position = R.id.profile_position;
    public static final int profile_player_num = R.id.profile_player_num;
    public static final int profile_groups = R.id.profile_groups;
    public static final int profile_height = R.id.profile_height;
    public static final int profile_weight = R.id.profile_weight;
    public static final int profile_birthday = R.id.profile_birthday;
    public static final int work_item_1 = R.id.work_item_1;
    public static final int work_item_2 = R.id.work_item_2;
    public static final int work_item_3 = R.id.work_item_3;
    public static final int work_item_4 = R.id.work_item_4;
    public static final int work_item_5 = R.id.work_item_5;
    public static final int work_item_6 = R.id.work_item_6;
    public static final int tag_position = R.id.position_index;
    public static final int positionTag = R.id.position_index;
    public static final int starWorksGrid = R.id.pageGridView;
    public static final int profile_professional = R.id.profile_professional;
    public static final int profile_other_name = R.id.profile_other_name;
    public static final int profile_area = R.id.profile_area;
    public static final int profile_description = R.id.profile_description;
    public static final int album_works_layout = R.id.album_works_layout;
    public static final int video_works_layout = R.id.video_works_layout;
    public static final int work_item_7 = R.id.work_item_7;
    public static final int work_item_8 = R.id.work_item_8;
    public static final int work_item_9 = R.id.work_item_9;
    public static final int work_item_10 = R.id.work_item_10;
    public static final int select_grid = R.id.select_grid;
    public static final int tab_container = R.id.tab_container;
    public static final int tab_scroller = R.id.tab_scroller;
    public static final int line1 = R.id.line1;
    public static final int line2 = R.id.line2;
    public static final int line3 = R.id.line3;
    public static final int live_poster = R.id.live_poster;
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int video_type = R.id.video_type;
    public static final int video_type_layout = R.id.video_type_layout;
    public static final int search_result_item = R.id.search_result_item;
    public static final int voice_mic_image = R.id.voice_mic_image;
    public static final int voice_anim_view = R.id.voice_anim_view;
    public static final int voice_hint_text = R.id.voice_hint_text;
}
