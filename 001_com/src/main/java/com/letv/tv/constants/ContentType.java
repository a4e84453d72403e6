/*
 * Assigns an int code to each kind of first-level data item, such as album, video, live, page, web
 * page and third-party app. Two small checks test for the album and video codes. The codes are not
 * contiguous: 24–25, 32–33, 35, 37–39, 51 and 54–59 are unassigned, and the declaration order does
 * not follow the numbers. DATA_TYPE_MAX names the highest code, and curMaxDataType returns it
 * through a method. As compile-time constants, the ints are copied into calling classes when those
 * classes are compiled.
 */
package com.letv.tv.constants;

/**
 * 一级数据模型的各种类型
 */
public class ContentType {

    /** don't know how to execute */
    public static final int            DATA_TYPE_NO_JUMP                      = 0;
    /** 页面内容 */
    public static final int            DATA_TYPE_PAGE                         = 15;
    /** 断点播放参照 */
    public static final int            DATA_TYPE_HISTORY                      = 34;
    /** 专辑 */
    public static final int            DATA_TYPE_ALBUM                        = 1;
    /** 视频 */
    public static final int            DATA_TYPE_VIDEO                        = 2;
    /** 专题 */
    public static final int            DATA_TYPE_SUBJECT                      = 3;
    /** 直播 */
    public static final int            DATA_TYPE_LIVE                         = 4;
    /** 电视台 */
    public static final int            DATA_TYPE_TVSTATION                    = 5;
    /** 筛选 */
    public static final int            DATA_TYPE_CHANNEL                      = 6;
    /** 搜索列表 */
    public static final int            DATA_TYPE_SEARCH                       = 7;
    /** 检索 */
    public static final int            DATA_TYPE_RETRIEVE                     = 8;
    /** H5网页 */
    public static final int            DATA_TYPE_BROWSER                      = 9;
    /** 列表(浏览) */
    public static final int            DATA_TYPE_LIST                         = 10;
    /** 专辑/视频推荐列表 */
    public static final int            DATA_TYPE_LIST_RECOMMENDATION          = 11;
    /** 专辑/视频推荐列表 */
    public static final int            DATA_TYPE_MULTILIST_RECOMMENDATION     = 12;
    /** 排行榜 */
    public static final int            DATA_TYPE_LIST_RANK                    = 13;
    /** 多列表 */
    public static final int            DATA_TYPE_MULTILIST                    = 14;
    /** 远程扩展 */
    public static final int            DATA_TYPE_EXTENSION                    = 16;
    /** 男性 */
    public static final int            DATA_TYPE_MALE                         = 17;
    /** 女性 */
    public static final int            DATA_TYPE_FAMLE                        = 18;
    /** 幼儿 */
    public static final int            DATA_TYPE_CHILDREN                     = 19;
    /** 音乐 */
    public static final int            DATA_TYPE_MUSIC                        = 20;
    /** 购买 */
    public static final int            DATA_TYPE_CHECKSTAND                    = 21;
    /** 超级影院 */
    public static final int            DATA_TYPE_SUPER_CINEMA                 = 22;
    /**
     * Code 23 has no descriptive note. It follows DATA_TYPE_SUPER_CINEMA (22), and the next code
     * is 26, so 24 and 25 are unassigned.
     */
    public static final int            DATA_TYPE_EVENTS_919                   = 23;
    /** 游戏 */
    public static final int            DATA_TYPE_GAME                         = 26;
    /** 演员、导演 */
    public static final int            DATA_TYPE_ACTOR                        = 27;
    /** 容器 */
    public static final int            DATA_TYPE_CONTIANER                    = 28;
    /** 电影的线下销售 */
    public static final int            DATA_TYPE_VIDEO_SALE                   = 29;
    /** 推送消息 */
    public static final int            DATA_TYPE_PUSH_MSG_DETAIL              = 30;
    /** 标签页 */
    public static final int            DATA_TYPE_TAB                          = 31;
    /** 我的收藏列表 */
    public static final int            DATA_TYPE_WATCHLIST                    = 36;

    /**
     * Codes 60–62 form a separate block. The last of them, DATA_TYPE_SPECIAL (62), also defines
     * DATA_TYPE_MAX just below. The codes 40–53 declared after it are all smaller, so 62 is still
     * the largest value in the class.
     */
    public static final int            DATA_TYPE_MYINFO                        = 60;
    /** 自定义图表型数据模型 */
    public static final int            DATA_TYPE_CHARTVIEW                     = 61;
    /** 特殊跳转 */
    public static final int            DATA_TYPE_SPECIAL                       = 62;
    /** 当前最大的类型 */
    public static final int            DATA_TYPE_MAX                           = DATA_TYPE_SPECIAL;

    /** 内购分享 */
    public static final int            DATA_TYPE_SUBJECT_FAV                  = 40;
    /** 第三方应用 */
    public static final int            DATA_TYPE_THIRD_APP                    = 41;
    /** 指南分享 */
    public static final int            DATA_TYPE_LE_GUIDE                     = 42;
    /** 专题 */
    public static final int            DATA_TYPE_TOPIC                         = 43;
    /** 排名 */
    public static final int            DATA_TYPE_RANK                          = 44;
    /** 频道墙 */
    public static final int            DATA_TYPE_CHANNEL_WALL                = 45;
    /** 直播墙 */
    public static final int            DATA_TYPE_LIVE_WALL                    = 46;
    /**首页*/
    public static final int            DATA_TYPE_HOME_PAGE                     = 47;
    /**我的页面*/
    public static final int            DATA_TYPE_MINE                          = 48;
    /**会員專區*/
    public static final int            DATA_TYPE_VIP                           = 49;
    /**发现*/
    public static final int            DATA_TYPE_DISCOVERY                     = 50;
    /** 观影券购票可选的影院列表 */
    public static final int            DATA_TYPE_IOU_GUIDE                     = 52;
    /** 观影券还凭 */
    public static final int            DATA_TYPE_REPAYMENT_DEBT                = 53;
    /**
     * Returns DATA_TYPE_MAX, which is 62. This constant is an alias of DATA_TYPE_SPECIAL, so
     * adding a code above 62 does not change this result until that alias is moved to the new
     * code.
     */
    public static int curMaxDataType() {
        return DATA_TYPE_MAX;
    }


    /**
     * Exact int comparison against DATA_TYPE_ALBUM: isTypeAlbum(1) is true, while isTypeAlbum(2)
     * and the no-jump code 0 both give false.
     */
    public static boolean isTypeAlbum(int dataType) {
        return DATA_TYPE_ALBUM == dataType;
    }

    /**
     * Same pattern for videos: only 2 passes, so an album code (1) or a live code (4) returns
     * false.
     */
    public static boolean isTypeVideo(int dataType) {
        return DATA_TYPE_VIDEO == dataType;
    }
}
