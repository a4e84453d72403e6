/*
 * Static HTTP settings: connect and read timeouts, retry and redirect defaults, the API base
 * domain, a log tag, and relative endpoint paths for channels, playback, user history, favourites,
 * subjects, search, ads, feedback, crash logs and payment agreements. Holds only constants and no
 * behaviour; the paths are not full URLs and must be joined to a base address.
 */
package com.letv.core.http;

public class HttpConstants {

    /**
     * Both timeouts are 10000, and LetvHttpFeedback.getErrorNo passes them together to
     * LetvHttpHandler.doGet.
     */
    public static final int   CONNECT_TIMEOUT            = 10000;                        // 连接超时时间
    public static final int   READ_TIMEOUT               = 10000;                        // 读取超时时间
    /**
     * The base address ends in '/', which fits the paths here that start without one, e.g.
     * "iptv/api/new/channel/data/list.json".
     */
    public static final String LETV_API_DOMAIN            = "http://api.video-service.example/";         // API域名
    /**
     * Tag under which LetvHttpFeedback.getErrorNo prints the request URL it builds.
     */
    public static final String   LOG                      = "LetvHttp";
    public static final String   MD5_KEY                  = "YOUR_MD5_KEY";
    public static final String   CDE_STATE_GETLASTERROR   = "state/getlasterror";      // CDE
    public static final String CHARTSPAGE_URL             = "iptv/api/new/channel/data/list.json";
    public static final String CHARTS_DETAIL_URL          = "iptv/api/new/channel/data/charts/content/get.json";
    public static final String GET_RECOMMEND_MENU         = "iptv/api/new/media/cibn/secondary/page.json";                  // 推荐频道数据
    public static final String GET_FIRST_LEVEL_MENU       = "iptv/api/new/media/cibn/firstLevel/get";                  // 首页导航频道数据
    public static final String PLAY_RECOMMENDATION_URL    = "iptv/api/recommendation/list.json";
    /**
     * Ends with '?', so query parameters are appended directly after it; the same applies to the
     * other paths here that end in '?'.
     */
    public static final String STARGAZER_CONFIG_URL       = "iptv/api/new/vip/v2/promotion?";  // 星睐页面的配置相关信息
    /**
     * With a default of zero, a retry happens only when a caller supplies a higher count.
     */
    public final static int    RETRY_COUNT                = 0;                                 // 重试的默认次数
    public final static int    REDIRECT_COUNT             = 3;                                 // 重定向的默认次数
    public static final String STARGAZER_EXCEPTION_UPLOAD = "iptv/api/new/terminal/logUpload.json?";    // 星睐页面进行logupload时上传的logmessage

	/**
	 * Starts with '/', unlike most paths here. Plainly concatenating it after LETV_API_DOMAIN,
	 * which already ends in '/', would give "//". The same holds for every other entry with a
	 * leading slash.
	 */
	public static final String HOME_CHANNEL_GET            = "/iptv/api/new/media/cibn/channel/get";
    public static final String HOME_TAG_GET                = "/iptv/api/new/media/cibn/tab/get";
    public static final String GET_COLLECT_STATUS          = "iptv/api/new/user/fav/checkPlaylist.json";
	public static final String DELETE_ALL_PLAY_RECORD      = "iptv/api/new/user/playlog/delAllPlaylog.json";
    public static final String EXIT_APP_RECOMMENT_URL      = "/iptv/api/new/leVideo/exit/getContent.json?";    // 退出推荐接口数据

    /**
     * Starts with '/' like HOME_CHANNEL_GET, while the user and playlog paths below it do not.
     */
    public static final String DETAIL                      = "/iptv/api/new/video/album/detailandseries/get.json";
    public static final String USER_GET_USER_ACCOUNT       = "iptv/api/new/user/v2/account/getUserAccount.json";
    public static final String USER_TOKEN_LOGIN            = "iptv/api/new/user/tokenLogin.json";
    public static final String UPDATE_PLAY_TIME            = "iptv/api/new/user/playlog/updatePlaytime.json";
    public static final String ADD_PLAY_COLLECT            = "iptv/api/new/user/fav/addPlaylist.json";
    public static final String CANCEL_COLLECT_STATUS       = "iptv/api/new/user/fav/delPlaylist.json";
    public static final String GET_PLAY_RECORD             = "iptv/api/new/user/playlog/getPlaylog.json";
    public static final String GET_COLLECT_LIST            = "iptv/api/new/user/fav/getTagAndAlbum.json";
    public static final String VIDEO_SALES                 = "/iptv/api/new/channel/data/block/content/get.json";
    public static final String   DELETE_PLAY_RECORD        = "iptv/api/new/user/playlog/delPlaylog.json";
    public static final String GET_CONSUME_RECORD          = "iptv/api/new/vip/v3/consume/getConsumptionRecord.json";
    public static final String SINGLE_PLAY_LOG             = "iptv/api/new/user/playLog/singlePlayLog";

    public static final String   BASE_PLAY_URL            = "iptv/api/new/video/play/get.json";

    public static final String GET_CHOOSE_ALBUM   = "iptv/api/v2/search/searchTypes.json";
    public static final String GET_CHOOSE_LABEL   = "iptv/api/new/search/condition/list.json";
    public static final String GET_USER_LIKE_ALBUMS   = "iptv/api/v2/recommend/getUserLikeAlbums.json";
    public static final String DETAIL_MORE_RECOMMEND="/iptv/api/new/video/album/v2/detailandseries/more";

    public static final String TOPIC_DATA_ENTRACE="iptv/api/new/channel/data/subject/content/get.json";
    public static final String GET_CONSUME_RECORD_TVOD     = "iptv/api/new/vip/v2/consume/getFilm";

    public static final String SUBJECT_LIST     = "iptv/api/new/subject/list";  //专题列表
    public static final String SUBJECT_COLLECT_LIST     = "iptv/api/new/user/favorite/getFavoriteList";  //专题收藏列表
    public static final String SUBJECT_COLLECT_ADD     = "iptv/api/new/user/favorite/addFavorite";  //专题收藏
    public static final String SUBJECT_COLLECT_CANCEL     = "iptv/api/new/user/favorite/delFavorite";  //取消专题收藏
    public static final String SUBJECT_COLLECT_CHECK     = "iptv/api/new/user/favorite/checkIsFavorite";  //检查收藏
    public static final String GET_VIDEO_INFO_BY_ID        = "iptv/api/v2/video/getVideoInfo.json?";  //根据视频id 获取视频信息

    /**
     * Uses the "cl/api" root instead of "iptv/api", so it sits under a different path prefix from
     * the rest of the endpoints.
     */
    public final static String LOG_REPORT = "cl/api/crashlog/report.json";

    public static final String ADS_BASE_URL = "/iptv/api/new/v3/startup/advertise/pic.json?";
    /**
     * Uses "/api/v3" rather than the "iptv/api" prefix shared by most entries.
     */
    public static final String SERVER_FEEDBACK   = "/api/v3/Tvfeedback";   //提交日志
    public static final String CHECK_QRCODE   = "/iptv/api/v2/user/checkQRCode.json";   //扫码登录检查
    public static final String GET_USER_STATISTICS   = "/iptv/api/new/user/statistics";   //获取用户统计信息

    /**
     * Ends with '?' like the other query-style endpoints, so parameters follow it directly.
     */
    public static final String HUA_YING_CASHIER_AGREEMENT= "iptv/api/new/cashier/v1/huaying/agreement?";

}
