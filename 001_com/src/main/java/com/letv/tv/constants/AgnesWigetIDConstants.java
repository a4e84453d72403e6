package com.letv.tv.constants;

public class AgnesWigetIDConstants {

    /***************************************** 通用 *****************************************/
    /** 启动来源 */
    public static final String WIGET_ID_LAUNCH                   = "0.1";
    /**
     * 顶部导航栏
     */
    public static final String WIGET_ID_TOPNAVIGATIONBAR         = "3.1";
    /**
     * 推送
     */
    public static final String WIGET_ID_PUSHFLOATING             = "3.2";
    /**
     * Children of WIGET_ID_PUSHFLOATING ("3.2"): the open and cancel actions take the next level
     * down, .1 and .2.
     */
    public static final String WIGET_ID_PUSHFLOATING_OPEN        = "3.2.1";
    public static final String WIGET_ID_PUSHFLOATING_CANCEL      = "3.2.2";

    /**************************************** 播放页 *****************************************/
    public static final String WIGET_ID_LAUNCH_PLAY              = "2.0";

    /**************************************** 专辑页 *****************************************/
    public static final String WIGET_ID_DETAIL_PAGE              = "4.1";//专辑页组件id定义
    /**
     * The full-episode page sits beside the detail page ("4.1") at the same level. It is not a
     * component inside the detail page.
     */
    public static final String WIGET_ID_FULLESISODE              = "4.2";//全集专辑页组件id定义
    public static final String WIGET_ID_PLAYCOMPONENT            = "4.1.1";//播放控制组件id定义
    public static final String WIGET_ID_SELECTCOMPONENT          = "4.1.2";//选集组件
    public static final String WIGET_ID_ACTORCOMPONENT           = "4.1.3";//演职人员组件
    public static final String WIGET_ID_RECOMMENDCOMPONENT       = "4.1.4";//推荐组件
    public static final String WIGET_ID_RELATIVECOMPONENT        = "4.1.5";//相关内容组件
    public static final String WIGET_ID_AROUNDCOMPONENT          = "4.1.6";//猜你喜欢组件
    public static final String WIGET_ID_STARWORKSCOMPONENT       = "4.1.7";//明星作品组件
    public static final String WIGET_ID_SUBJECTRECOMMENDCOMPONENT= "4.1.8";//专题推荐组件
    public static final String WIGET_ID_HITLISTCOMPONENT         = "4.1.9";//精彩片段组件
    public static final String WIGET_ID_DOUBANCOMPONENT          = "4.1.10";//豆瓣评分组件
    public static final String WIGET_ID_LIMITFREEZONECOMPONENT   = "4.1.11";//限免专区组件

    /**
     * Button ids add one level under WIGET_ID_PLAYCOMPONENT ("4.1.1") and are numbered 1 to 5.
     */
    public static final String WIGET_ID_DETAIL_PLAYBUTTON        = "4.1.1.1";// 播放
    public static final String WIGET_ID_DETAIL_VIPBUTTON         = "4.1.1.2";// 会员
    public static final String WIGET_ID_DETAIL_BRIEFBUTTON       = "4.1.1.3";// 简介
    public static final String WIGET_ID_DETAIL_COLLECTBUTTON     = "4.1.1.4";// 收藏
    public static final String WIGET_ID_DETAIL_VIP2BUTTON        = "4.1.1.5";// 会员字幕

    public static final String WIGET_ID_ESISODEPRE               = "4.1.2.";// 选集点击
    public static final String WIGET_ID_ACTORPRE                 = "4.1.3.";// 演员
    public static final String WIGET_ID_RECOMMENDPRE             = "4.1.4.";// 推荐
    public static final String WIGET_ID_RELATIVEPRE              = "4.1.5.";// 相关
    public static final String WIGET_ID_AROUNDPRE                = "4.1.6.";// 猜你喜欢
    public static final String WIGET_ID_STARWORKSPRE             = "4.1.7.";// 明星作品
    public static final String WIGET_ID_SUBJECTRECOMMENDPRE     = "4.1.8.";// 专题推荐
    public static final String WIGET_ID_HITLISTPRE               = "4.1.9.";// 精彩片段
    public static final String WIGET_ID_DOUBANPRE                = "4.1.10.";//豆瓣评分
    public static final String WIGET_ID_LIMITFREEZONEPRE         = "4.1.11.";//限免专区

    /**
     * Prefix form of WIGET_ID_FULLESISODE ("4.2"), following the same trailing-dot pattern as the
     * detail-page prefixes.
     */
    public static final String WIGET_ID_FULLESISODEPRE           = "4.2.";// 全集

    /**点击一级频道*/
    public static final String WIGET_ID_CHANNEL_SERIES_TAG1      = "6.1.1.";
    /**
     * Channel tag prefixes follow 6.<group>.<tag>.: series uses 6.1, movie 6.2 and entertainment
     * 6.3, and each has tags 1 to 3. No constant here holds the bare "6" or "6.x" levels.
     */
    public static final String WIGET_ID_CHANNEL_SERIES_TAG2      = "6.1.2.";
    public static final String WIGET_ID_CHANNEL_SERIES_TAG3      = "6.1.3.";

    public static final String WIGET_ID_CHANNEL_MOVIE_TAG1       = "6.2.1.";
    public static final String WIGET_ID_CHANNEL_MOVIE_TAG2       = "6.2.2.";
    public static final String WIGET_ID_CHANNEL_MOVIE_TAG3       = "6.2.3.";

    public static final String WIGET_ID_CHANNEL_ENTERTAINMENT_TAG1 = "6.3.1.";
    public static final String WIGET_ID_CHANNEL_ENTERTAINMENT_TAG2 = "6.3.2.";
    public static final String WIGET_ID_CHANNEL_ENTERTAINMENT_TAG3 = "6.3.3.";
}
