/*
 * Holds string constants for HTTP requests: client identity values, plain error messages, an MD5
 * key, and many endpoint paths that callers join to a base domain. Almost every value is a
 * compile-time constant, which Java copies into each class that reads it, so changing one needs
 * those classes recompiled. The two download-info URLs are the exception: they are built once,
 * when this class is first initialized, by prefixing the result of
 * AppConfigUtils.getCommonDomain(). Several values are String.format templates whose placeholders
 * must be filled in the order they appear.
 */
package com.letv.core.utils;

public class HttpConstants {
    /**
     * Client identity values; CLIENT equals the client value hard-coded at the end of vvParams.
     */
    public static final String APPLICATION_ID="1001";
    public static final String TERMINAL_BRAND="letv";
    public static final String CLIENT="android";

    /**
     * Fixed plain-text messages that separate a network failure, bad response data and a bad
     * parameter.
     */
    public static final String LETV_ERROR_NET="error net";
    public static final String LETV_ERROR_DATA="error data";
    public static final String LETV_ERROR_PARAM="error param";

    /**
     * Key for MD5 signing, per its own comment; being a literal constant, it is compiled into
     * every class that reads it.
     */
    public static final String MD5_KEY = "YOUR_MD5_KEY"; // 密钥


    /**
     * Absolute HTTPS base for the user-center host; USER_CENTER_LOGIN starts with a slash, so
     * plain concatenation yields the domain followed by /sdkAccount/login with exactly one
     * separator.
     */
    public static final String USER_CENTER_DOMAIN = "https://sso.vendor.example";
    public static final String USER_CENTER_LOGIN = "/sdkAccount/login";

    /** 获取频道api */
    public static final String CHANNEL_TAGS_URL = "iptv/api/new/channel/list.json";

    /** 我的乐视 */
    public static final String USER_CENTER_URL = "iptv/api/new/channel/v2/content.json";

    /** 每个频道内容wall */
    public static final String CHILD_MAIN_CONTENT_URL = "iptv/api/channel/list.json";

    /**
     * Most paths from here on are relative; some begin with a slash and some do not, so the string
     * each one is appended to decides whether a separator ends up between them.
     */
    public static final String BASE_PLAY_LIST_URL = "iptv/api/new/video/play/list.json";

    /**
     * CHANNEL_MAIN_CONTENT_URL, CHANNEL_EXTENSION_URL, SPECIAL_TOPIC_HOMEPAGE, CHARTSPAGE_URL and
     * HOMEPAGE_CHANNEL_URL all hold the identical path, so they address one endpoint.
     */
    public static final String CHANNEL_MAIN_CONTENT_URL = "iptv/api/new/channel/data/list.json";

    public static final String CHANNEL_EXTENSION_URL = "iptv/api/new/channel/data/list.json";

    /**
     * The trailing question mark lets query parameters be appended directly, e.g. adding "cid=1"
     * gives ...list.json?cid=1.
     */
    public static final String CHANNEL_MEMBER_CONTENT_URL = "iptv/api/new/tv/channel/data/list.json?";

    public static final String CHANNEL_MAINPAGE_URL = "iptv/api/channel/content.json";

    public static final String PLAY_RECOMMENDATION_URL = "iptv/api/recommendation/list.json";
    public static final String BASE_PLAY_URL = "iptv/api/new/video/play/get.json";

    /**
     * Begins with a slash, so it can be appended straight onto PLAY_STATUS_DOMAIN, which has no
     * trailing slash.
     */
    public static final String BASE_PLAY_STATUS_URL = "/state/play";

    public static final String BASE_STOP_UTP_URL = "/play/stop";

    /**
     * Loopback address on port 6990, so requests built on it reach a service running on the same
     * device rather than a remote server.
     */
    public static final String PLAY_STATUS_DOMAIN = "http://127.0.0.1:6990";

    public static final String ADD_PLAY_COLLECT = "iptv/api/new/user/fav/addPlaylist.json";

    public static final String CANCEL_COLLECT_STATUS = "iptv/api/new/user/fav/delPlaylist.json";

    public static final String GET_COLLECT_STATUS = "iptv/api/new/user/fav/checkPlaylist.json";

    public static final String GET_COLLECT_LIST = "iptv/api/new/user/fav/getTagAndAlbum.json";

    public static final String GET_PLAY_RECORD = "iptv/api/new/user/playlog/getPlaylog.json";

    public static final String DELETE_PLAY_RECORD = "iptv/api/new/user/playlog/delPlaylog.json";

    public static final String DELETE_ALL_PLAY_RECORD = "iptv/api/new/user/playlog/delAllPlaylog.json";

    public static final String UPDATE_PLAY_TIME = "iptv/api/new/user/playlog/updatePlaytime.json";

    public static final String SINGLE_PLAY_LOG = "iptv/api/new/user/playLog/singlePlayLog";

    public static final String MUSIC_NAV_LIST = "iptv/api/new/music/nav/list.json";

    public static final String LIVE_CHANNEL_BASE_URL = "/iptv/api/new/channel/data/list.json?";

    public static final String SERVER_FEEDBACK = "/api/v3/Tvfeedback";

    /**
     * Holds the same value as STARGAZER_CONFIG_URL further down.
     */
    public static final String STARGAZER_CONFIG__URL = "iptv/api/new/vip/v2/promotion?";

    public static final String GET_FREE_VIP = "iptv/api/new/vip/consume/getFreeVip.json";

    public static final String GET_PAYMENT_METHOD = "iptv/api/new/vip/consume/getPaymentChannel.json";

    public static final String GET_PRICE_PACKAGE = "iptv/api/new/vip/consume/getPricePackage.json";

    public static final String GET_CONSUME_RECORD = "iptv/api/new/vip/v3/consume/getConsumptionRecord.json";

    public static final String PAY_BY_LETV_POINT = "iptv/api/new/vip/consume/consumeByLetvPoint.json";

    public static final String HOLIDAY_URL = "/api/page/holiday/holidays.json";

    public static final String HOT_LABEL_VIDEO_LIST_URL = "iptv/api/new/channel/data/subject/hotspot/get.json";

    public static final String IOU_GUIDE_URL = "iptv/api/new/vip/freevip/get.json?";

    /**
     * IOU_REPAYMENT_URL and IOU_ACTIVATED_URL hold the identical path, both ending in a question
     * mark ready for parameters.
     */
    public static final String IOU_REPAYMENT_URL = "iptv/api/new/vip/freevip/active.json?";

    public static final String IOU_ACTIVATED_URL = "iptv/api/new/vip/freevip/active.json?";

    public static final String GUIDE_INFO_URL = "iptv/api/new/vip/v2/consume/getPilot.json";

    public static final String GET_PAY_INFO_URL = "/iptv/api/new/video/play/getConsumeGuideInfo.json";

    public static final String QRCODE_URL = "iptv/api/new/notification/event/get.json";

    public static final String UNITY_LECARD_BUSINESS = "iptv/api/new/vip/consume/letvcard/recharge.json";

    public static final String UNSUBSCRIBE_MONTHLY_PAYMENT_URL = "iptv/api/new/vip/v2/unsubscribeMonthlyPayment.json";

    public static final String QUERY_MONTHLY_PAYMENT_STATUS_URL = "iptv/api/new/vip/v2/queryMonthlyPaymentStatus.json";

    public static final String GET_USER_AGREEMENT = "iptv/api/new/vip/consume/getUserAgreement.json";

    public static final String GET_CONSUME_RECORD_TVOD = "iptv/api/new/vip/v2/consume/getFilm";

    public static final String GET_VIDEO_INFO_BY_ID = "iptv/api/v2/video/getVideoInfo.json?";

    /**  在线客服 */
    public static final String CHATROOM_URL = "/iptv/api/v2/live/chatroom/getLiveChatRoomAddr.json?";

    public static final String CLOUD_STORAGE_MY_VIDOES = "iptv/api//v2/cloud/getUserVideoList.json";

    public static final String CLOUD_STORAGE_FILE_VIDEOS = "iptv/api/v2/cloud/groupFileInfo.json";

    /** 专题数据入口*/
    public static final String TOPIC_DATA_ENTRACE = "iptv/api/new/channel/data/subject/content/get.json";

    public static final String LEGUIDE_URL = "/iptv/api/new/channel/data/list.json?";

    /**
     * The SUBJECT_COLLECT_ constants below use these same favorite paths without the .json suffix.
     */
    public static final String SPECIAL_ADD_FAVORITE_URL = "iptv/api/new/user/favorite/addFavorite.json";

    public static final String SPECIAL_DEL_FAVORITE_URL = "iptv/api/new/user/favorite/delFavorite.json";

    public static final String SPECIAL_IS_FAVORITE_URL = "iptv/api/new/user/favorite/checkIsFavorite.json";

    public static final String SUBJECT_COLLECT_ADD = "iptv/api/new/user/favorite/addFavorite";

    public static final String SUBJECT_COLLECT_CANCEL = "iptv/api/new/user/favorite/delFavorite";

    public static final String SUBJECT_COLLECT_CHECK = "iptv/api/new/user/favorite/checkIsFavorite";

    public static final String SUBJECT_COLLECT_LIST = "iptv/api/new/user/favorite/getFavoriteList";

    public static final String STARGAZER_CONFIG_URL = "iptv/api/new/vip/v2/promotion?";

    public static final String SPECIAL_TOPIC_HOMEPAGE = "iptv/api/new/channel/data/list.json";

    public static final String SPECIAL_TOPIC_DETAIL = "iptv/api/v2/search/getAlbumListBySubjectId.json";

    /**
     * EVENTS_919 holds this identical path; GET_USER_PRIV_URL is the same path without .json.
     */
    public static final String VIDEO_SALES = "/iptv/api/new/channel/data/block/content/get.json" ;

    public static final String REACTION = "/iptv/api/new/video/reaction/get.json" ;

    /**
     * No leading slash, unlike most other paths here; the trailing question mark lets the caller
     * add the query directly.
     */
    public static final String CDE_STATE_GONELIST = "state/gonelist?" ;

    public static final String CDE_STATE_GETLASTERROR= "state/getlasterror" ;

    /**
     * Template with one %s for a video id: String.format(LETV_PLAY_ON_WEB_URL, "123") yields a
     * page URL ending in /ptv/vplay/123.html.
     */
    public static final String LETV_PLAY_ON_WEB_URL = "http://www.vendor.example/ptv/vplay/%s.html" ;

    /**
     * Not a compile-time constant: it is evaluated once during class initialization and keeps
     * whatever AppConfigUtils.getCommonDomain() returned then, so a later domain change is not
     * picked up. If that call throws, HttpConstants fails to initialize. Fill the placeholders
     * with the video info id, then the stream, e.g. String.format(GET_DOWNLOAD_INFO_V2, "42",
     * "1080p") ends in vrsVideoInfoId=42&stream=1080p.
     */
    public static final String GET_DOWNLOAD_INFO_V2 = AppConfigUtils.getCommonDomain() + "/iptv/api/v2/video/getDownloadInfo.xml?url_type=asl&vrsVideoInfoId=%s&stream=%s";
    /**
     * Same template with video_type=cqsd added before url_type; the two placeholders keep the same
     * order.
     */
    public static final String GET_DOWNLOAD_INFO_V2_HD = AppConfigUtils.getCommonDomain() + "/iptv/api/v2/video/getDownloadInfo.xml?video_type=cqsd&url_type=asl&vrsVideoInfoId=%s&stream=%s";

    public static final String GET_VIDEO_INFO_ID_BY_VID = "iptv/api/v2/video/getVideoInfoIdByvid.json";

    public static final String GET_VIP_INFO = "iptv/api/v2/user/getVipInfo.json";

    public static final String AD_PAGE_URL = "/api/page/subjects.json";

    public static final String CHECK_ORDER_PAY_STATUS = "iptv/api/new/vip/consume/checkOrder.json";

    public static final String GET_ALIPAY_URL = "iptv/api/new/vip/consume/getPayCode.json";

    public static final String CHECK_DOWNLOAD = "iptv/api/new/video/download/check.json";

    public static final String CHECK_LIVE = "/iptv//api/new/vip/consume/checkLive.json?";

    public static final String GET_PLAY_STREAM_CODE = "iptv/api/new/video/streams/get.json";

    /**
     * CHECK_QRCODE, CREATE_QRCODE and CREATE_OTHER_QRCODE all start with a slash under the same
     * /iptv/api/v2/user/ prefix.
     */
    public static final String CHECK_QRCODE = "/iptv/api/v2/user/checkQRCode.json";

    public static final String CREATE_QRCODE = "/iptv/api/v2/user/createQRCode.json";

    public static final String CREATE_OTHER_QRCODE = "/iptv/api/v2/user/createWXCode.json";

    public static final String SUPER_PLAY = "/iptv/api/new/channel/data/container/get.json";

    public static final String DETAIL = "/iptv/api/new/video/album/detailandseries/get.json";

    public static final String DETAIL_RECOMMEND = "/iptv/api/new/video/album/detailandseries/more";

    public static final String DETAIL_MORE_RECOMMEND = "/iptv/api/new/video/album/v2/detailandseries/more";

    public static final String GET_USER_PRIV_URL = "/iptv/api/new/channel/data/block/content/get";

    public static final String CHARTSPAGE_URL = "iptv/api/new/channel/data/list.json";

    public static final String CHARTS_DETAIL_URL = "iptv/api/new/channel/data/charts/content/get.json";

    /**
     * Holds the same path as CHANNEL_TAGS_URL.
     */
    public static final String CHANNEL_WALL_URL = "iptv/api/new/channel/list.json";

    /**
     * A bare segment with no iptv/api prefix and no extension.
     */
    public static final String VELOCITY_RECOMMEND_RUL = "recommend";

    public static final String TERMINAL_CONFIG_URL = "/iptv/api/new/terminal/config.json";

    public static final String USER_LOGIN = "/iptv/api/v2/user/login.json";

    public static final String HOMEPAGE_CHANNEL_URL = "iptv/api/new/channel/data/list.json";

    public static final String TOKEN_LOGIN = "/iptv/api/new/user/tokenLogin.json";

    /** 超级影院*/
    public static final String SUPER_CINEMA_URL = "iptv/api/new/channel/data/subject/prelive/get.json";

    public static final String GET_CONSUMPTION_ORDER_ID = "iptv/api/new/vip/consume/getPurchaseOrder.json";

    public static final String JUDGE_TARGET_USER = "iptv/api/new/vip/consume/checkDirectionalPushUser.json";

    public static final String SPECIAL_TEMPLATE_URL = "iptv/api/new/channel/v2/data/WFSubject/content/get.json";

    public static final String STARGAZER_EXCEPTION_UPLOAD = "iptv/api/new/terminal/logUpload.json?";

    public static final String DESK_RECOMMEND_URL = "/iptv/api/new/vip/consume/recommendpop/get.json";

    public static final String PLAY_PAY_GUIDE_BANNER_URL = "iptv/api/new/page/data/list.json?";

    public static final String RECEIVEPRESENTDEVICEBIND = "/iptv/api/new/vip/devicebind/receiveDeviceBind.json";

    public static final String EVENTS_919 = "/iptv/api/new/channel/data/block/content/get.json";

    public static final String TRAILER_PLAY_URL = "iptv/api/new/video/trailer/play/get.json";

    public static final String SEARCH_CATEGORY_AND_TYPES = "iptv/api/new/search/condition/list.json";

    public static final String CATEGORY_SEARCH = "iptv/api/v2/search/searchTypes.json";

    public static final String GET_DEVICE_BIND_INFO = "/iptv/api/new/vip/devicebind/getDeviceBindInfo.json";

    public static final String CASHIER_AGREEMENT = "iptv/api/new/cashier/v1/agreement?";
    
    public static final String HUA_YING_CASHIER_AGREEMENT = "iptv/api/new/cashier/v1/huaying/agreement?";
    
    /**
     * SERVER_LOG_REPORT and LOG_REPORT_URL hold the identical path; LOG_REPORT is a different,
     * relative crash-log path.
     */
    public static final String SERVER_LOG_REPORT = "/api/serverconf/logreport.json";
    
    public static final String LOG_REPORT_URL = "/api/serverconf/logreport.json";
    
    public static final String LOG_REPORT = "cl/api/crashlog/report.json";

    public static final String GET_USER_ACCOUNT_INFO = "/iptv/api/new/user/v2/account/getUserAccount.json";

    public static final String HOME_CHANNEL_GET = "/iptv/api/new/media/cibn/channel/get";

    public static final String HOME_TAG_GET = "/iptv/api/new/media/cibn/tab/get";

    /**
     * Query fragment starting with an ampersand, so it goes after an existing query string.
     * String.format needs six arguments in this order: terminalBrand, terminalSeries, broadcastId,
     * bsChannel, appCode, appId. appCode uses %d and must be an integer type; a String there
     * throws IllegalFormatConversionException. For example, ("letv", "X1", "7", "c1", 3, "1001")
     * gives
     * &terminalBrand=letv&terminalSeries=X1&broadcastId=7&bsChannel=c1&appCode=3&appId=1001&client=android.
     */
    public static final String vvParams = "&terminalBrand=%s&terminalSeries=%s&broadcastId=%s&bsChannel=%s&appCode=%d&appId=%s&client=android";
}
