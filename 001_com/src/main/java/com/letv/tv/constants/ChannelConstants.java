/*
 * Holds two parallel sets of channel identifiers, all as strings: numeric ids, mostly the *_ID
 * fields, and short text keys. Their trailing comments tie both sets to named channels. Most text
 * keys have a numeric twin, such as CHANNEL_FILM_ID "631" and CHANNEL_FILM "film". Some ids have
 * no text key, for example CHANNEL_EDU_ID, CHANNEL_INFO_ID and CHANNEL_F1. A final group holds
 * page-level ids.
 */
package com.letv.tv.constants;

public class ChannelConstants {
    public static final String CHANNEL_INDEX_ID = "795";
    /**
     * Has the same value as PAGE_INDEX_HOMEPAGE_ID ("798"). The two are separate constants, so
     * changing one leaves the other as it is.
     */
    public static final String CHANNEL_HOME_ID = "798";
    public static final String CHANNEL_LIVE_ID = "797";

    /**
     * CHILD_VNUM and CHANNEL_VNUM are dotted text in the form "5.0", not numbers. Compare them as
     * strings.
     */
    public static final String CHILD_VNUM = "5.0";
    public static final String CHANNEL_VNUM = "7.0";
    public static final String CHANNEL_MEMBER_ID = "1104";
    // 发现
    public static final String CHANNEL_DISCOVERY_ID = "1101";
    public static final String CHANNEL_EDU_ID = "978";

    public static final String CHANNEL_INFO_ID = "947";
    public static final String CHANNEL_SPORT_ID = "719";// 体育
    public static final String CHANNEL_SPECIAL_TOPIC_ID = "796";// 专题
    public static final String CHANNEL_TV_ID = "619";// TV
    public static final String CHANNEL_WORLD_CUP_ID = "618";// 世界杯
    public static final String CHANNEL_YUEYU_ID = "715";// 粤语
    public static final String CHANNEL_FREE_AREA_ID = "717";// 免费专区
    public static final String CHANNEL_FINANCE_ID = "692";// 财经
    public static final String CHANNEL_PARENTING_ID = "684";// 育儿
    public static final String CHANNEL_DOCUMENT_ID = "675";// 纪录片
    public static final String CHANNEL_TRAVEL_ID = "705";// 旅游
    public static final String CHANNEL_CAR_ID = "703";// 汽车
    public static final String CHANNEL_LIFE_HK = "870";// 栏目剧
    public static final String CHANNEL_FASHION_ID = "700";// 风尚
    public static final String CHANNEL_4K_ID = "707";// 4K
    public static final String CHANNEL_1080P_ID = "713";// 1080P
    public static final String CHANNEL_3D_ID = "709";// 3D
    public static final String CHANNEL_MUSIC_ID = "668";// 音乐
    public static final String CHANNEL_VARIETY_ID = "647";// 综艺
    public static final String CHANNEL_CARTOON_ID = "639";// 动漫
    public static final String CHANNEL_FILM_ID = "631";// 电影
    public static final String CHANNEL_ENTERMAINT_ID = "660";// 乐享
    public static final String CHANNEL_NBA_ID = "732";// NBA
    public static final String CHANNEL_CHARTS_ID = "1001001";// 霸榜
    public static final String CHANNEL_DOLBY_ID = "711";// 杜比
    public static final String CHANNEL_F1 = "877";// F1
    public static final String CHANNEL_EXTENSION_ID = "882";// 外延频道
    //以下是各栏目用到的频道标识
    public static final String CHANNEL_ENTERMAINT = "ent";//乐享
    public static final String CHANNEL_CHARTS = "967";//霸榜
    public static final String CHANNEL_NBA = "nba";//NBA
    public static final String CHANNEL_DOLBY = "dolby";//杜比
    public static final String CHANNEL_SPORT = "sportinfo";//体育
    public static final String CHANNEL_TV = "tv";//tv
    public static final String CHANNEL_WORLD_CUP = "worldcup";//世界杯
    public static final String CHANNEL_FILM = "film";//电影
    public static final String CHANNEL_DOCUMENT = "dfilm";//纪录片
    public static final String CHANNEL_MUSIC = "music";//音乐
    public static final String CHANNEL_CARTOON = "cartoon";//动漫
    public static final String CHANNEL_FASHION = "fengshang";//风尚
    public static final String CHANNEL_FREE_AREA = "mianfeizhuanqu";//免费专区
    public static final String CHANNEL_FINANCE = "caijing";//财经
    public static final String CHANNEL_TRAVEL = "travel";//旅游
    public static final String CHANNEL_YUEYU = "yueyu";
    public static final String CHANNEL_1080P = "1080p";
    public static final String CHANNEL_3D = "3d";
    public static final String CHANNEL_4K = "4k";
    public static final String CHANNEL_CAR = "car";
    public static final String CHANNEL_VARIETY = "variety";
    /**
     * This is the only text key with a capital letter. String.equals is case-sensitive, so
     * "parenting" would not match it.
     */
    public static final String CHANNEL_PARENTING = "Parenting";

    /**
     * Page-level ids for global navigation, the home page and the mine page are kept apart from
     * the channel ids. They share the 795–800 range with CHANNEL_INDEX_ID and CHANNEL_LIVE_ID.
     */
    public static final String GLOBAL_NAVIGATION_ID = "800";
    public static final String PAGE_INDEX_HOMEPAGE_ID = "798";
    public static final String PAGE_INDEX_MINE_ID = "799";
}
