package com.letv.tv.player;

/**
 * String ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ResString {
    // the recommendation menu (FunctionRecommendFrag)
    public static final int recommendTitle = R.string.function_recommend_title;
    public static final int playCountPrefix = R.string.function_play_count_prefix;
    public static final int noPlayCount = R.string.function_no_play_count;
    public static final int autoPlayHint = R.string.function_auto_play_hint;
    public static final int remainingTimeFormat = R.string.function_remaining_time_format;
    public static final int loginRequired = R.string.function_login_required;
    public static final int loginSuccess = R.string.function_login_success;
    // the episode menu (FunctionFrag(WithoutAnim))
    public static final int episode_suffix = R.string.function_episode_suffix;
    public static final int episodeSuffix = R.string.function_episode_suffix;
    public static final int series_suffix = R.string.function_series_suffix;
    public static final int videoSuffix = R.string.function_series_suffix;
    public static final int may_like_title = R.string.function_may_like_title;
    public static final int mayLikeTitle = R.string.function_may_like_title;
    public static final int already_playing = R.string.function_already_playing;
    public static final int alreadyPlaying = R.string.function_already_playing;
    public static final int series_num_format = R.string.function_series_num_format;
    // the live menu
    public static final int alreadyLiveHint = R.string.live_already_live_hint;
    public static final int notStartedHint = R.string.live_not_started_hint;
    // the live list (LiveTVFrag) and the channel play
    public static final int live_title = R.string.live_title;
    public static final int channel_999_name = R.string.live_channel_999_name;
    public static final int channel_999_program = R.string.live_channel_999_program;
    public static final int live_list_empty = R.string.live_list_empty;
    public static final int live_channel_title = R.string.live_channel_title;
    public static final int sports_program_unavailable = R.string.live_sports_program_unavailable;
    public static final int general_program_unavailable = R.string.live_general_program_unavailable;
    public static final int default_play_time = R.string.live_default_play_time;
    public static final int default_next_play_time = R.string.live_default_next_play_time;
    public static final int default_program_name = R.string.live_default_program_name;
    public static final int play_failure = R.string.play_failure;
    // the live ticket pages (LivePurchaseFrag)
    public static final int order_failed = R.string.live_order_failed;
    public static final int tickets_limit_reached = R.string.live_tickets_limit_reached;
    public static final int remain_tickets_format = R.string.live_remain_tickets_format;
    public static final int program_price_format = R.string.live_program_price_format;
    public static final int program_price_format_alt = R.string.live_program_price_format_alt;
    public static final int title = R.string.app_name;
    public static final int STREAM_SELECTED_TOAST = R.string.stream_selected_toast;
    public static final int STREAM_HINT_FORMAT = R.string.stream_hint_format;
    public static final int STREAM_TITLE_FORMAT = R.string.stream_title_format;
    public static final int BITRATE_FORMAT = R.string.stream_bitrate_format;
    // the oldest third-party web page (tv.web.WebActivityForThird)
    public static final int load_error_message = R.string.load_error_message;
    public static final int prompt_message = R.string.prompt_message;
    public static final int web_error_message = R.string.web_error_message;
    public static final int cancel_message = R.string.cancel_message;
    // the oldest app's activation pages (tv.invoke)
    public static final int back_key_disabled = R.string.back_key_disabled;
    public static final int press_again_to_exit = R.string.velocimetry_press_again_exit;
    // the oldest speed test (tv.velocimetry.activity)
    public static final int stream1080p = R.string.text_1080P;
    public static final int stream720p = R.string.text_chaoqing;
    public static final int stream1300 = R.string.text_gaoqing;
    public static final int stream1000 = R.string.text_biaoqing;
    public static final int stream350 = R.string.text_liuchang;
    public static final int exitVelocimetry = R.string.velocimetry_exit;
    public static final int velocimetryResult = R.string.velocimetry_result;
    public static final int pressAgainToExit = R.string.velocimetry_press_again_exit;
    public static final int level1080p = R.string.velocimetry_level_1080p;
    public static final int level720p = R.string.velocimetry_level_720p;
    public static final int level1300 = R.string.velocimetry_level_1300;
    public static final int level1000 = R.string.velocimetry_level_1000;
    public static final int level350 = R.string.velocimetry_level_350;
    public static final int liveRateHigh = R.string.velocimetry_live_rate_high;
    public static final int liveRateLow = R.string.velocimetry_live_rate_low;
    // the live ticket's payment pages (live.purchase)
    public static final int purchase_error = R.string.purchase_error;
    public static final int exit_purchase_message = R.string.exit_purchase_message;
    public static final int confirm = R.string.confirm;
    public static final int cancel = R.string.cancel;
    public static final int ticket_price_format = R.string.ticket_price_format;
    public static final int purchase_code_hint = R.string.purchase_code_hint;
    public static final int image_code_status = R.string.image_code_status;
    public static final int qr_code_status = R.string.qr_code_status;
    public static final int live_purchase_success = R.string.live_purchase_success;
    // the oldest purchase web page (tv.web.PurchasesWebActivity)
    public static final int exit_dialog_message = R.string.exit_purchase_message;
    public static final int exit_dialog_confirm = R.string.confirm;
    public static final int exit_dialog_cancel = R.string.cancel;
    public static final int default_title = R.string.app_name;
    public static final int DIALOG_CONFIRM = R.string.dialog_confirm;
    public static final int DIALOG_TITLE = R.string.dialog_title;
    public static final int NO_SERIES_TIP = R.string.no_series_tip;
    public static final int PLAY_ERROR_TIP = R.string.play_error_tip;
    public static final int RECOMMEND_TIP = R.string.recommend_tip;
    public static final int SWIPE_TIP = R.string.swipe_tip;
    public static final int auto_skip_off = R.string.auto_skip_off;
    public static final int auto_skip_on = R.string.auto_skip_on;
    public static final int backErrorTitle = R.string.back_error_title;
    public static final int channel_not_exist = R.string.channel_not_exist;
    public static final int danmaku_network_error = R.string.danmaku_network_error;
    public static final int danmaku_no_chat_room = R.string.danmaku_no_chat_room;
    public static final int danmaku_off = R.string.danmaku_off;
    public static final int danmaku_on = R.string.danmaku_on;
    public static final int danmaku_unavailable = R.string.danmaku_unavailable;
    public static final int dialog_confirm = R.string.dialog_confirm;
    public static final int dialog_title = R.string.dialog_title;
    public static final int error_dialog_title = R.string.error_dialog_title;
    public static final int live_channel_list = R.string.live_channel_list;
    public static final int live_error_confirm = R.string.live_error_confirm;
    public static final int live_error_title = R.string.live_error_title;
    public static final int loading_title = R.string.loading_title;
    public static final int networkError = R.string.network_error;
    public static final int network_error = R.string.network_error;
    public static final int network_unavailable = R.string.network_unavailable;
    public static final int not_support_4k = R.string.not_support_4k;
    public static final int stream_name_prefix = R.string.stream_name_prefix;
    public static final int tip_general = R.string.tip_general;
    public static final int tip_live = R.string.tip_live;
    public static final int tip_sports = R.string.tip_sports;
    public static final int topic_loading_format = R.string.topic_loading_format;
}
