/*
 * Shared Intent extra keys and request/result codes, so sending and receiving activities read and
 * write the same names. Extras match by exact string, so changing a value here changes it for both
 * sides at once. The integer request and result codes (100, 102, 104, 1000) are compared in result
 * handling, so a new code must not reuse one already returned to the same activity.
 */
package com.letv.tv.lib.constants;

public class IntentConstants {
	public static final String SINGLE_PAY_INFO = "single_pay_info";

	public static final String TOPIC_ID = "topicId";

	/**
	 * 需要登录
	 */
	public static final String ISNEEDUPDATEACCOUNT = "isNeedUpdataAccount";

	/**
	 * Topic package types 1, 2 and 3 separate album, video and live topics.
	 */
	public static final int TOPIC_PACKAGE_TYPE_ALBUM = 1;
	public static final int TOPIC_PACKAGE_TYPE_VIDEO = 2;
	public static final int TOPIC_PACKAGE_TYPE_LIVE = 3;

	public static final String SUPER_CINEMA_LIVE_PLAY = "super_cinema_live_play";
	/**
	 * Result code 104 is compared against the code an activity returns.
	 */
	public static final int RESULT_CODE_PLAY_SINGLE = 104;

	public static final String PAY_ORDER_INFO = "pay_order_info";

	public static final String ACTIVE_TYPE = "active_type";
	public static final String PLAY_MODE = "playModel";
	/**
	 * Request code 102 differs from 100 below, so results from each launch can be told apart.
	 */
	public static final int REQUEST_CODE_MUSIC_STATION_SELECT_LABEL = 102;
	public static final int START_STREAM_FLOATING_REQUEST_CODE = 100;
	
	public static final String JUMP_TO_SPECIAL_TOPIC_DETAIL_ID = "jump_to_topic_id";
	/**
	 * Used with JUMP_TO_SPECIAL_TOPIC_DETAIL_ID to carry both the id and type of the topic.
	 */
	public static final String JUMP_TO_SPECIAL_TOPIC_DETAIL_TYPE = "jump_to_topic_type";
    /**
     * 是否需要打开播放页
     */
    public static final String NEED_OPEN_PLAY_PAGE_AFTER_SINGLE_PAIED="need_open_play_page_after_single_paied";

	/**
	 * CLOUD更新状态传递
	 */
	public static final String JUMP_TO_UPDATEACTIVITY_STATE = "update_state";
	
	public static final String PLAY_DETAIL_SCREEN = "playDetailScreen";

	public static final String PAYGUIDE_RESULT = "payguide_result";

	/**
	 * 直播定向推荐点击传递
	 */
	public static final String DIRECTIONAL_RED_INFO = "directional_red_info";
	

	/**
	 * 香港开播传递参数
	 */
	public static final String NOW_ACTVITY_HK_NOW_TYPE = "now_type";

	public static final String IS_EXTERNAL = "is_external";

	/**
	 * 乐点兑换id参数的key可以在this 、NewPages_Bundle_Data_Key 、ActiveActivity
	 * 、LoginPageActivity这四个类中搜索
	 */
	public static final String LEPOINT_EXCHANGE_INFO = "lepoint_exchange_info";

	public static final String REPORT_PRE_PAGE_ID = "report_pre_page_id_key";
	public static final String REPORT_CT_TYPE = "report_ct_page_type";
	
    public static final String SUPER_CINEMA_PAY_WARING = "super_cinema_pay_waring";
    public static final String BUDING_MONTH = "buding_month";
    public static final String VALID_DATE = "valid_date";
    public static final String ORDER_TYPE = "order_type";
    
    /**
     * Unlike most keys here, this one is package-qualified.
     */
    public static final String DETAIL_STEAM_CODE_KEY = "com.letv.tv.streamCode";
    
    /**
     * Detail-fragment keys for play-on-web data, stream lists, episode number and names.
     */
    public static final String DETAIL_FRAGMENT_PLAY_ON_WEB_URL = "play_on_web_url";
    public static final String DETAIL_FRAGMENT_PLAY_ON_WEB_LIST = "play_on_web_list";
    public static final String DETAIL_FRAGMENT_STREAMS_LIST = "streams_list";
    public static final String DETAIL_FRAGMENT_EPISODE_NUM = "episode_num";
    public static final String DETAIL_FRAGMENT_RESOURCE_NAME = "resource_name";
    public static final String DETAIL_FRAGMENT_STREAM_NAME = "stream_name";
    
    // Identify whether you want click the cloud section into the cloud personal center page or cloud main page
    public static final String CLOUD_GROUP_ID = "cloud_group_id";
    public static final String CLOUD_LIST_ID = "cloud_list_id";
    
    /**
     * Four keys for one home-page channel response: code, message, object and error code.
     */
    public static final String HOME_PAGE_CHANNEL_REQUEST_CODE = "home_page_channel_request_code";
    public static final String HOME_PAGE_CHANNEL_REQUEST_MESSAGE = "home_page_channel_request_message";
    public static final String HOME_PAGE_CHANNEL_REQUEST_OBJECT = "home_page_channel_request_object";
    public static final String HOME_PAGE_CHANNEL_REQUEST_ERRORCODE = "home_page_channel_request_errorcode";
    
    public static final String BUNDLE_TYPE = "bundletype";
    
    /**
     * Result code 1000 is distinct from the request codes above.
     */
    public static final int BACK_TO_DETAIL_RESULT_CODE = 1000;

    // The COMMON_JUMP is TAG to intent to operate with direct forward class
    public static final String COMMON_JUMP = "jump";
    /**
     * Extra key naming the tab to select.
     */
    public static final String SELECT_SET_TAB = "select_set_tab";
}
