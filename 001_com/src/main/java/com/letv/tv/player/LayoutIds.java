package com.letv.tv.player;

/**
 * Layout ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class LayoutIds {
    // the player menu (BaseFunctionFrag(WithoutAnim))
    public static final int functionFrag = R.layout.function_frag;
    public static final int function_frag = R.layout.function_frag;
    // the live list (LiveTVFrag): its frame and its three lists
    public static final int live_tv_frag = R.layout.live_tv_frag;
    public static final int live_channel_list = R.layout.live_channel_list;
    public static final int live_sports_list = R.layout.live_sports_list;
    public static final int live_general_list = R.layout.live_general_list;
    // the live ticket pages (LivePurchaseFrag)
    public static final int live_purchase_root = R.layout.live_purchase_root;
    public static final int live_purchase_start = R.layout.live_purchase_start;
    public static final int live_purchase_remain = R.layout.live_purchase_remain;
    public static final int live_purchase_tickets = R.layout.live_purchase_tickets;
    public static final int live_purchase_remain_alt = R.layout.live_purchase_remain_alt;
    public static final int live_purchase_program = R.layout.live_purchase_program;
    public static final int live_purchase_program_tickets = R.layout.live_purchase_program_tickets;
    // the exit dialog, the bug report overlay
    public static final int exitAppFrag = R.layout.exit_app_frag;
    public static final int bugSubmitFrag = R.layout.main_page_menu_bugsubmit;
    public static final int play_exception_frag = R.layout.play_exception_frag;
    public static final int STREAM_SELECT = R.layout.stream_select_frag;
    public static final int FRAG_3D = R.layout.frag_3d;
    public static final int FRAG_3D_X60 = R.layout.frag_3d_x60;
    public static final int parade_layout = R.layout.parade_layout;
    // the oldest third-party web page (tv.web.WebActivityForThird)
    public static final int activity_web_for_third = R.layout.activity_web_for_third;
    public static final int web_overlay = R.layout.web_overlay;
    public static final int web_loading = R.layout.web_loading;
    // the oldest app's activation pages (tv.invoke)
    public static final int invoke_fail = R.layout.invoke_fail;
    public static final int invoke_frag = R.layout.invoke_frag;
    public static final int invoke_again_frag = R.layout.invoke_again_frag;
    public static final int invoke_success = R.layout.invoke_success;
    // the oldest speed test (tv.velocimetry.activity)
    public static final int velocimetry = R.layout.velocimetry_progress;
    public static final int velocimetryFinish = R.layout.velocimetry_finish;
    public static final int velocimetryFinished = R.layout.velocimetry_finished;
    public static final int qingxiduSetting = R.layout.qingxidu_setting;
    // the oldest app's update pages (tv.update)
    public static final int updateProgress = R.layout.update_progress;
    public static final int forceUpdateTv = R.layout.force_update_tv;
    public static final int downloadErrorDialog = R.layout.update_download_error_dialog;
    public static final int networkErrorDialog = R.layout.update_network_error_dialog;
    public static final int noSpaceDialog = R.layout.update_no_space_dialog;
    public static final int recommendUpdateTv = R.layout.recommend_update_tv;
    public static final int recommendUpdateRom = R.layout.recommend_update_rom;
    public static final int forceUpdateRom = R.layout.force_update_rom;
    // the live ticket's payment pages (live.purchase)
    public static final int live_alipay_web = R.layout.live_alipay_web;
    public static final int live_purchase_code = R.layout.live_purchase_code;
    // the oldest app's first-start guide (tv.guide.widget)
    public static final int guide_view = R.layout.guide_view;
    // the "others are watching" list (SingleVideoRecommendFrag)
    public static final int single_video_recommend = R.layout.single_video_recommend;
    public static final int single_video_may_like_item = R.layout.single_video_may_like_item;
    // the oldest purchase web page (tv.web.PurchasesWebActivity): a page in a web view, as the third-party one
    public static final int activity_purchases_web = R.layout.activity_web_for_third;
    public static final int play_frag_c1 = R.layout.play_frag_c1;
    public static final int play_frag_default = R.layout.play_frag_default;
    public static final int play_frag_s250 = R.layout.play_frag_s250;
    public static final int play_frag_s50 = R.layout.play_frag_s50;
    public static final int play_frag_x60 = R.layout.play_frag_x60;
    public static final int RECOMMEND_OVERLAY = R.layout.recommend_overlay;
    public static final int first_toast = R.layout.first_toast;
    public static final int function_view = R.layout.function_view;
    public static final int live_enter_layout = R.layout.live_enter_layout;
    public static final int live_next_tip = R.layout.live_next_tip;
    public static final int playGeneralWaiting = R.layout.play_general_waiting;
    public static final int play_sports_tip = R.layout.play_sports_tip;
    public static final int second_toast = R.layout.second_toast;
    public static final int topic_bottom_bar = R.layout.topic_bottom_bar;
    public static final int topic_top_bar = R.layout.topic_top_bar;
}
