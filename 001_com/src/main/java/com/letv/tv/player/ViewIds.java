package com.letv.tv.player;

/**
 * View ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ViewIds {
    // XH1 (xh1f): the live list (LiveTVFrag); a channel row's program is LetvAdapter's playing_program
    public static final int scroll_list_views = R.id.scroll_list_views;
    public static final int left_arrow = R.id.left_arrow;
    public static final int right_arrow = R.id.right_arrow;
    public static final int list_title = R.id.list_title;
    public static final int content_layout = R.id.content_layout;
    public static final int hint_layout = R.id.hint_layout;
    public static final int program_progress = R.id.program_progress;
    public static final int current_program_time = R.id.current_program_time;
    public static final int current_program_name = R.id.current_program_name;
    public static final int next_program_time = R.id.next_program_time;
    public static final int next_program_name = R.id.next_program_name;
    public static final int empty_view = R.id.empty_view;
    public static final int channel_list = R.id.channel_list;
    public static final int sports_list = R.id.sports_list;
    public static final int general_list = R.id.general_list;
    public static final int item_program_name = R.id.playing_program;
    // XH1 (xh1f): the live ticket pages (LivePurchaseFrag), in the player shell's container
    public static final int purchase_container = R.id.play_layout;
    public static final int purchase_start_button = R.id.purchase_start_button;
    public static final int remain_tickets_text = R.id.remain_tickets_text;
    public static final int remain_tickets_text_alt = R.id.remain_tickets_text_alt;
    public static final int ticket_count_text = R.id.ticket_count_text;
    public static final int ticket_minus = R.id.ticket_minus;
    public static final int ticket_plus = R.id.ticket_plus;
    public static final int ticket_alipay_button = R.id.ticket_alipay_button;
    public static final int ticket_weixin_button = R.id.ticket_weixin_button;
    public static final int ticket_lakala_button = R.id.ticket_lakala_button;
    public static final int program_name = R.id.program_name;
    public static final int program_price = R.id.program_price;
    public static final int program_pay_button = R.id.program_pay_button;
    public static final int program_ticket_count = R.id.program_ticket_count;
    public static final int program_ticket_minus = R.id.program_ticket_minus;
    public static final int program_ticket_plus = R.id.program_ticket_plus;
    public static final int program_alipay_button = R.id.program_alipay_button;
    public static final int program_weixin_button = R.id.program_weixin_button;
    public static final int program_lakala_button = R.id.program_lakala_button;
    // XH1 (xh1f): the exit dialog
    public static final int exitButton = R.id.exit_button;
    public static final int stayButton = R.id.stay_button;
    /** The tag key under which a view keeps its focus-frame insets. */
    public static final int backHandler = R.id.focus_padding_tag;
    public static final int exception_container = R.id.exception_container;
    public static final int exception_message = R.id.exception_message;
    public static final int exception_detail = R.id.exception_detail;
    public static final int retry_button = R.id.retry_button;
    public static final int exit_button = R.id.exit_button;
    public static final int STREAM_HINT_TEXT = R.id.stream_hint_text;
    public static final int CONFIRM_BUTTON = R.id.confirm_button;
    public static final int CANCEL_BUTTON = R.id.cancel_button;
    public static final int BUTTON_3D = R.id.button_3d;
    public static final int STREAM_CONTAINER = R.id.stream_container;
    public static final int TITLE_TEXT = R.id.title_text;
    public static final int BITRATE_TEXT = R.id.bitrate_text;
    public static final int parade_content = R.id.parade_content;
    public static final int parade_logo = R.id.parade_logo;
    public static final int parade_container = R.id.parade_container;
    public static final int parade_info = R.id.parade_info;
    public static final int parade_title = R.id.parade_title;
    // the oldest third-party web page (tv.web.WebActivityForThird)
    public static final int web_view = R.id.web_view;
    public static final int custom_view_container = R.id.custom_view_container;
    public static final int toolbar = R.id.toolbar;
    public static final int error_container = R.id.error_container;
    // the oldest speed test (tv.velocimetry.activity); the pages share the velocimetry layouts
    public static final int fragmentContainer = R.id.play_layout;
    public static final int velocimetryProgress = R.id.velocimetry_progressbar;
    public static final int finishTitle = R.id.finish_title;
    public static final int finish1080p = R.id.finish_1080p;
    public static final int finish720p = R.id.finish_720p;
    public static final int finish1300 = R.id.finish_1300;
    public static final int finish1000 = R.id.finish_1000;
    public static final int finish350 = R.id.finish_350;
    public static final int finishRetry = R.id.finish_retry;
    public static final int finishExit = R.id.finish_exit;
    public static final int finishedFirstLayout = R.id.velocimetry_finished_qingxidu_linear;
    public static final int finishedSecondLayout = R.id.velocimetry_finished_beijingshipin_linear;
    public static final int finishedButton1 = R.id.velocimetry_finished_goto_letv_btn;
    public static final int finishedButton2 = R.id.velocimetry_finished_repeat_velocimetry_btn;
    public static final int finishedRateText = R.id.velocimetry_finished_title;
    public static final int finishedLevelText = R.id.velocimetry_finished_qingxidu_content_textview;
    public static final int qingxidu1080p = R.id.velocimetry_finished_qingxidu_1080P_btn;
    public static final int qingxidu720p = R.id.velocimetry_finished_qingxidu_chaoqing_btn;
    public static final int qingxidu1300 = R.id.velocimetry_finished_qingxidu_gaoqing_btn;
    public static final int qingxidu1000 = R.id.velocimetry_finished_qingxidu_biaoqing_btn;
    public static final int qingxidu350 = R.id.velocimetry_finished_qingxidu_liuchang_btn;
    // the oldest app's update pages (tv.update)
    public static final int versionTitle = R.id.version_title;
    public static final int currentVersion = R.id.current_version;
    public static final int progressText = R.id.progress_text;
    public static final int progressBar = R.id.progress_bar;
    public static final int title = R.id.title;
    public static final int description = R.id.description;
    public static final int updateButton = R.id.update_button;
    // the oldest app's activation pages (tv.invoke), shown in the player shell's play_layout
    public static final int invoke_button = R.id.invoke_button;
    public static final int confirm_button = R.id.confirm_button;
    public static final int invoke_grid = R.id.invoke_grid;
    public static final int fragment_container = R.id.play_layout;
    // the oldest app's recommended and system update pages (tv.update)
    public static final int mainContainer = R.id.play_layout;
    public static final int okButton = R.id.ok_button;
    public static final int laterButton = R.id.later_button;
    public static final int cancelButton = R.id.cancel_button;
    // the live ticket's payment pages (live.purchase)
    public static final int ticket_info = R.id.ticket_info;
    public static final int progress_bar = R.id.progress_bar;
    public static final int code_image = R.id.code_image;
    public static final int code_status = R.id.code_status;
    public static final int code_tip = R.id.code_tip;
    // the oldest app's first-start guide (tv.guide.widget)
    public static final int guide_gallery = R.id.guide_gallery;
    public static final int guide_indicator = R.id.guide_indicator;
    public static final int guide_hint = R.id.guide_hint;
    // the "others are watching" list (SingleVideoRecommendFrag)
    public static final int recommend_title = R.id.recommend_title;
    public static final int recommend_list = R.id.recommend_list;
    public static final int may_like_image = R.id.may_like_image;
    public static final int may_like_title = R.id.may_like_title;
}
