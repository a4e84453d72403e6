package com.letv.letvsearch;

/**
 * View ids that the oldest search's pages look up (fields are {@link R} values).
 */
public final class SearchIds {
	/** the sport page */
	public static final int sportList = R.id.search_sport_list;
	/**
	 * Each field is an alias of an R.id value, so renaming a view id in a layout means changing
	 * the field here too.
	 */
	public static final int sportTitle = R.id.search_sport_title;
	public static final int sportName = R.id.search_sport_name;
	public static final int sportContent = R.id.search_sport_content;
	/** the star's albums page */
	public static final int albumGrid = R.id.search_album_grid;
	public static final int starTitle = R.id.search_star_title;
	public static final int albumContent = R.id.search_album_content;
	/** the world cup page */
	public static final int wordCupList = R.id.search_word_cup_list;
	public static final int wordCupTitle = R.id.search_word_cup_title;
	public static final int wordCupRoot = R.id.search_word_cup_root;
	public static final int wordCupVideo = R.id.search_word_cup_video;
	/** a TV channel's page */
	public static final int tvRoot = R.id.search_tv_root;
	public static final int tvTitle = R.id.search_tv_title;
	public static final int tvPoster = R.id.search_tv_poster;
	public static final int tvPlay = R.id.search_tv_play;
	public static final int tvTabFirst = R.id.search_tv_tab_first;
	public static final int tvTabSecond = R.id.search_tv_tab_second;
	public static final int tvTabThird = R.id.search_tv_tab_third;
	public static final int tvTabFourth = R.id.search_tv_tab_fourth;
	public static final int tvGrid = R.id.search_tv_grid;

	/** the search, hot-search and local-search pages and their cards */
	public static final int appLayout = R.id.lsearch_app_layout;
	/**
	 * Unlike its neighbours this names R.id.appicon, not an lsearch_ id.
	 */
	public static final int app_item_icon = R.id.appicon;
	public static final int app_tab = R.id.lsearch_app_tab;
	public static final int app_tab_text = R.id.lsearch_app_tab_text;
	public static final int cartoonTab = R.id.lsearch_cartoon_tab;
	public static final int categoryPanel = R.id.lsearch_category_panel;
	public static final int clear_button = R.id.lsearch_clear_button;
	public static final int count_text = R.id.lsearch_count_text;
	public static final int filmTab = R.id.lsearch_film_tab;
	public static final int firstPageLabel = R.id.lsearch_first_page_label;
	public static final int focus_container = R.id.lsearch_focus_container;
	public static final int grid_container = R.id.lsearch_grid_container;
	public static final int guessTab = R.id.lsearch_guess_tab;
	public static final int hot_entry = R.id.lsearch_hot_entry;
	/**
	 * itemAid and item_aid name the same id, lsearch_item_aid, so a layout change to it moves both
	 * names.
	 */
	public static final int itemAid = R.id.lsearch_item_aid;
	public static final int itemBadge = R.id.lsearch_item_badge;
	public static final int itemImage = R.id.lsearch_item_image;
	public static final int itemNumber = R.id.lsearch_item_number;
	public static final int itemTitle = R.id.lsearch_item_title;
	public static final int itemType = R.id.lsearch_item_type;
	/**
	 * The same id as itemAid.
	 */
	public static final int item_aid = R.id.lsearch_item_aid;
	public static final int item_pkname1 = R.id.lsearch_item_pkname1;
	public static final int item_pkname2 = R.id.lsearch_item_pkname2;
	public static final int item_poster = R.id.lsearch_item_poster;
	public static final int item_short_video = R.id.lsearch_item_short_video;
	public static final int item_time1 = R.id.lsearch_item_time1;
	public static final int item_time2 = R.id.lsearch_item_time2;
	/**
	 * item_title and itemTitle name one id, as do item_type and itemType.
	 */
	public static final int item_title = R.id.lsearch_item_title;
	public static final int item_type = R.id.lsearch_item_type;
	public static final int keyboardIcon = R.id.lsearch_keyboard_icon;
	public static final int leftCategory = R.id.lsearch_left_category;
	public static final int list_container = R.id.lsearch_list_container;
	public static final int loading_view = R.id.lsearch_loading_view;
	public static final int media_item_image = R.id.lsearch_media_item_image;
	public static final int media_item_title = R.id.lsearch_media_item_title;
	public static final int mic_icon = R.id.lsearch_mic_icon;
	public static final int move_parent = R.id.lsearch_move_parent;
	public static final int navigation_view = R.id.lsearch_navigation_view;
	public static final int nextButton = R.id.lsearch_next_button;
	public static final int next_page = R.id.lsearch_next_page;
	public static final int page_indicator = R.id.lsearch_page_indicator;
	public static final int page_next = R.id.lsearch_page_next;
	public static final int page_prev = R.id.lsearch_page_prev;
	public static final int page_text = R.id.lsearch_page_text;
	public static final int panel = R.id.lsearch_panel;
	public static final int pictureLayout = R.id.lsearch_picture_layout;
	public static final int picture_tab = R.id.lsearch_picture_tab;
	public static final int picture_tab_text = R.id.lsearch_picture_tab_text;
	public static final int prevButton = R.id.lsearch_prev_button;
	public static final int prev_page = R.id.lsearch_prev_page;
	public static final int resultContainer = R.id.lsearch_result_container;
	public static final int resultGrid = R.id.lsearch_result_grid;
	public static final int result_count = R.id.lsearch_result_count;
	/**
	 * The same id as resultGrid.
	 */
	public static final int result_grid = R.id.lsearch_result_grid;
	public static final int result_header = R.id.lsearch_result_header;
	public static final int result_hint = R.id.lsearch_result_hint;
	public static final int result_holder = R.id.lsearch_result_holder;
	public static final int result_title = R.id.lsearch_result_title;
	public static final int rootLayout = R.id.lsearch_root_layout;
	public static final int scroll_wheel = R.id.lsearch_scroll_wheel;
	public static final int searchButton = R.id.lsearch_search_button;
	public static final int searchInput = R.id.lsearch_search_input;
	public static final int search_icon = R.id.lsearch_search_icon;
	/**
	 * The same id as searchInput; a view found by either name is the one view.
	 */
	public static final int search_input = R.id.lsearch_search_input;
	public static final int search_panel = R.id.lsearch_search_panel;
	public static final int section_text = R.id.lsearch_section_text;
	public static final int section_view = R.id.lsearch_section_view;
	public static final int slide_layer = R.id.lsearch_slide_layer;
	public static final int status_text = R.id.lsearch_status_text;
	public static final int tab_all = R.id.lsearch_tab_all;
	public static final int tab_app = R.id.lsearch_tab_app;
	public static final int tab_picture = R.id.lsearch_tab_picture;
	public static final int tab_video = R.id.lsearch_tab_video;
	public static final int titleText = R.id.lsearch_title_text;
	/**
	 * The same id as titleText.
	 */
	public static final int title_text = R.id.lsearch_title_text;
	public static final int tvTab = R.id.lsearch_tv_tab;
	public static final int varietyTab = R.id.lsearch_variety_tab;
	public static final int videoLayout = R.id.lsearch_video_layout;
	public static final int video_tab = R.id.lsearch_video_tab;
	public static final int video_tab_text = R.id.lsearch_video_tab_text;
	public static final int voice_layout = R.id.lsearch_voice_layout;
	public static final int wheel_container = R.id.lsearch_wheel_container;
	/**
	 * No instances are made; the class only holds ids.
	 */
	private SearchIds() {
	}
}
