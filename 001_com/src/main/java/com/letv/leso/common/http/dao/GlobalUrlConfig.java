/*
 * Holds the server domains and endpoint paths that request builders combine into URLs. init copies
 * the domains, report URLs and IP lists from an HttpConfig into mutable static fields. The
 * endpoint paths are constants that builders join onto those domains. Until init runs with a
 * non-null config, every domain, report URL and IP field stays null, so builders reading them must
 * be created afterwards.
 */
package com.letv.leso.common.http.dao;

import com.letv.leso.common.config.model.HttpConfig;

/**
 * URL相关<br>
 */
public final class GlobalUrlConfig {

    /**
     * Private constructor, since the class exposes only static state.
     */
    private GlobalUrlConfig() {
    }

    /** 公共域名地址 **/
    public static String LETV_COMMON_DOMAIN;
    /**
     * StaticUrlBuilder reads this at construction, so a builder made before init gets null.
     */
    public static String LETV_STATIC_DOMAIN;
    /**
     * Comes from its own config getter, separate from the report domain used to build the four
     * report URLs.
     */
    public static String SEARCH_REPORT_DOMAIN;

    /**
     * Can be called again; each call with a non-null config overwrites every field it sets.
     */
    public static void init(HttpConfig config) {
        // A null config changes nothing, leaving the fields at their earlier values, which are
        // null before any successful init.
        if (null != config) {
            LETV_COMMON_DOMAIN = config.getCommonDomain();
            LETV_STATIC_DOMAIN = config.getStaticDomain();
            SEARCH_REPORT_DOMAIN = config.getSearchReportDomain();
            // All four report URLs share one report domain and differ only in path. The suffix is
            // joined with no separator, so the report domain must supply any trailing slash. If
            // getReportDomain returns null, string concatenation yields text starting with "null".
            QUERY_REPORT_URL = config.getReportDomain() + "qy/?";
            ENV_REPORT_URL = config.getReportDomain() + "env/?";
            PV_REPORT_URL = config.getReportDomain() + "pgv/?";
            ACTION_REPORT_URL = config.getReportDomain() + "op/?";
            // Both IP arrays are stored as the config returns them and stay null until init.
            letvCommonDomainIps = config.getCommonIps();
            letvStaticDomainIps = config.getCommonStaticIps();
        }
    }

    /** 更新 **/
    public static final String LETV_UPDATE_BASE_URL = "/mobile/app/upgrade.json?";

    /** 检索接口 **/
    public static final String SEARCH_BASE_URL = "iptv/api/v2/search/sresult_v2.json?";

    /** 首页热门推荐 **/
    public static final String MAIN_HOT_RECOMMEND_URL = "iptv/api/new/search/mainpage/push.json?";

    /** 首页热门频道 **/
    public static final String MAIN_HOT_CHANNEL_URL = "iptv/api/new/search/mainpage/channel.json?";

    /** 猜你喜欢 **/
    public static final String GUESS_YOU_LIKE_BASE_URL = "iptv/api/v2/search/searchMayBeLike.json?";

    /** 页面元素数据 **/
    public static final String GET_CARD_URL = "iptv/api/new/search/card/data.json?";

    /** 获取当前IP所在地接口 **/
    public static final String IP_LOCATION = "/iptv/api/new/location";

    /** 终端配置信息请求地址 **/
    public static final String TERMINAL_CONFIG_URL = "/iptv/api/new/terminal/config.json";

    /** Config请求 **/
    public static final String CONFIG_URL = "/iptv/api/client/config.json";
    /** ===================上报的域名和url======================= **/
    /** 检索上报域名 **/
    public static String QUERY_REPORT_URL;

    /** 环境上报域名 **/
    public static String ENV_REPORT_URL;

    /** pv上报域名 **/
    public static String PV_REPORT_URL;

    /** 用户行为上报域名 **/
    public static String ACTION_REPORT_URL;

    /**
     * Assigned only inside init.
     */
    public static String[] letvCommonDomainIps;
    public static String[] letvStaticDomainIps;

    /** 内置卡片请求接口 **/
    public static final String DEFINE_CARD_URL = "iptv/api/v2/search/getAllCards.json";

    /** JS版本请求接口 **/
    public static final String GET_JS_VERSION_URL = "iptv/api/v2/search/getJSVersion.json?";

    /** Detail page url **/
    public static final String DETAIL_URL = "iptv/api/v2/search/webSiteAlbumDetail.json?";

    /** Details page of drama Information **/
    public static final String DETAIL_WEBINFO_URL = "iptv/api/v2/search/series.json?";

    /** Details page of similar videos **/
    public static final String DETAIL_SEARCHVIDEO_URL = "iptv/api/new/search/album/similar.json?";

    /** Details page of website information **/
    public static final String DETAIL_WEBSITE_URL = "iptv/api/v2/search/website.json?";

    /** 演员详情的请求地址 **/
    public static final String STAR_PROFILE_BASE_URL = "iptv/api/v2/search/getStarById.json?";

    /** 演员相关作品请求地址 **/
    public static final String STAR_WORKS_BASE_URL = "iptv/api/v2/search/getStarByName.json?";

    /** 演员作品列表请求地址 **/
    public static final String STAR_WORKS_LIST_URL = "iptv/api/v2/search/getStarWorks.json?";

    /** 相关专辑列表请求地址 **/
    public static final String RELATION = "iptv/api/album/relation.json";

    /** 节目单详情的请求URL **/
    public static final String PLAYER_PROFILE_BASE_URL = "iptv/api/v2/search/getPlayerById.json?";

    /** 节目单的相关视频的请求URL **/
    public static final String PLAYER_VIDEOS_BASE_URL = "iptv/api/v2/search/getPlayerDetailById.json?";

    /** 搜索建议数据请求地址 **/
    public static final String SUGGEST_BASE_URL = "iptv/api/v2/search/getSuggestList.json?";

    /** 请求视频信息 **/
    public static final String GET_STREAM_URL = "iptv/api/v2/search/getStream.json?";

    /** 更新视频信息 **/
    public static final String UPDATE_STREAM_URL = "iptv/api/v2/search/updateStream.json?";

    /** 上报本地视频地址 **/
    public static final String UPLOAD_LOCAL_STREAM_URL = "iptv/api/v2/search/uploadLocalStream.json?";

    /** 体育球队请求接口 **/
    public static final String SPORT_TEAM_URL = "/iptv/api/v2/search/getMatchByTeamId.json?";

    /** 世界杯接口 **/
    public static final String WORDCUP_URL = "/iptv/api/v2/search/getMatches.json?type=1";
}
