/*
 * Shared constants for the search module: push-flag codes checked by Utils.isMobilePushFlag,
 * category and topic ids, subject type codes and the extra keys LesoPageJump writes for the detail
 * screen.
 */
package com.letv.tv.leso.utils;

public class LesoConstants {

    //电视云数据第三方来源src :
    public static final String SRC_LETV  = "1";

    /**
     * Compared as whole tokens of a comma- or space-separated flag string, so they must match
     * exactly with no surrounding spaces.
     */
    public static final String PUSH_FLAG_MOBILE = "420003";
    public static final String PUSH_FLAG_PAD = "420005";
    public static final String PUSH_FLAG_TV = "420007";


    public static final int CATEGORY_ID_FILM = 1; //电影
    public static final int CATEGORY_ID_TV_SERIES = 2; //电视剧
    public static final int CATEGORY_ID_ENTERTAINMENT = 3; //综艺
    public static final int CATEGORY_ID_SPORTS = 4; //体育
    public static final int CATEGORY_ID_CARTOON = 5; //动漫
    public static final int CATEGORY_ID_INFOMATION = 6; //资讯
    public static final int CATEGORY_ID_ORIGINAL = 7; //原创
    public static final int CATEGORY_ID_OTHER = 8; //其他
    public static final int CATEGORY_ID_MUSIC = 9; //音乐
    public static final int CATEGORY_ID_FUNNY = 10;    //娱乐
    public static final int CATEGORY_ID_VARIETY = 11; //综艺
    public static final int CATEGORY_ID_SCIENCE_EDUCATION = 12; //科技，教育

    public static final int EXTENSION_TYPE_SUPER_CINEMA = 5; //全景大片



    //专题类型
    public static final String SUBJECT_TYPE_ALBUM = "1";
    /**
     * Subject types are strings while the TOPIC_TYPE values below are ints, and the two sets are
     * numbered differently; for example, albums are "1" here but 2 there.
     */
    public static final String SUBJECT_TYPE_LIVE = "2";
    public static final String SUBJECT_TYPE_MUTI_ALBUM = "4";
    public static final String SUBJECT_TYPE_TIMELINE = "5";
    public static final String SUBJECT_TYPE_VIDEO = "0";
    public static final String SUBJECT_TYPE_HOT_VIDEO = "6";
    public static final String SUBJECT_TYPE_SUPER_CINEMA = "7";

    public static final int TOPIC_TYPE_VIDEOS = 1; //单视频集合
    public static final int TOPIC_TYPE_ALBUMS = 2; //专辑集合
    public static final int TOPIC_TYPE_LIVE = 3; //直播专题
    public static final int TOPIC_TYPE_MUTI_ALBUM = 4; //多专辑集合
    public static final int TOPIC_TYPE_TIME_LINE = 5; //时间轴
    public static final int TOPIC_TYPE_HOT_VIDEO = 6;   //热点视频的专题

    //跳转到详情页面的参数
    public static final String NORMAL_DETAIL_JUMP_ID = "detail_id";
    /**
     * Bundle keys written by LesoPageJump; the screen reading the extras must use the same
     * strings.
     */
    public static final String NORMAL_DETAIL_JUMP_SRC = "detail_src";

}
