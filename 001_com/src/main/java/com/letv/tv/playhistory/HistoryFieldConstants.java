package com.letv.tv.playhistory;

import android.net.Uri;

/**
 * FileName:HistoryFieldConstants.java
 * Description:历史记录对象常量
 */
public class HistoryFieldConstants {

    /**历史记录全部路径*/
    public static final String PATH_HISTORYS = "historys";
    /**历史记录单个路径*/
    public static final String PATH_HISTORY = "history";
    /**授权码*/
    public static final String AUTHORITY = "com.letv.tv.playhistory";

    /**
     * 历史记录全部路径URl
     */
    public static final Uri ALL_HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_HISTORYS);

    /**
     * 历史记录单个URL
     */
    public static final Uri ONE_HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_HISTORY);

    /**
     * 设备唯一标识
     */
    public static final String QUERY_FIELD_LOCAL_KEY = "localKey";

    /**图片地址 vid_pic*/
    public static final String QUERY_FIELD_IMG_PIC = "imgPic";

    /**视频名称*/
    public static final String QUERY_FIELD_VIDEO_NAME = "videoName";

    /**专辑名称*/
    public static final String QUERY_FIELD_ALBUM_NAME = "albumName";

    /**当前视频vid*/
    public static final String QUERY_FIELD_VID = "videoInfoId";

    /**当前专辑aid*/
    public static final String QUERY_FIELD_AID = "iptvAlbumId";

    /**视频状态，eq：正在更新|完结等*/
    public static final String QUERY_FIELD_STREAM_CODE = "streamCode";

    /**视频状态，eq：正在更新|完结等*/
    public static final String QUERY_FIELD_STREAM_NAME = "streamName";

    /**来源*/
    public static final String QUERY_FIELD_FROM = "from";

    /**播放时间*/
    public static final String QUERY_FIELD_LAST_TIME = "lastTime";

    /**时长，当前集已播放的进度*/
    public static final String QUERY_FIELD_DURATION = "duration";

    /**评分*/
    public static final String QUERY_FIELD_PLAY_TIME = "playTime";

    /**图片地址 vrs*/
    public static final String QUERY_FIELD_IMG_200X150 = "img_200X150";

    /**图片地址 vrs*/
    public static final String QUERY_FIELD_IMG_150X200 = "img_150X200";

    /**图片地址 vrs*/
    public static final String QUERY_FIELD_IMG_400X300 = "img_400X300";

    /**图片地址 vrs*/
    public static final String QUERY_FIELD_IMG_300X400 = "img_300X400";

    /**播放辅助信息（加密数据），单点播放依赖该字段*/
    public static final String QUERY_FIELD_TV_OUT = "tv_out";

    /**历史记录最新集数*/
    public static final String QUERY_FIELD_EPISODES = "episodes";

    /**历史记录当前分类id*/
    public static final String QUERY_FIELD_CATEGORY = "newCategoryId";

    /**历史记录片头位置*/
    public static final String QUERY_FIELD_SERIES_NUM = "seriesNum";

    /**收藏状态*/
    public static final String QUERY_FIELD_FOLLOWNUM = "follownum";

    /**角色id*/
    public static final String QUERY_FIELD_ROLE_ID = "roleid";

    /**计费信息*/
    public static final String QUERY_FIELD_CHARGE_INFO = "chargeInfo";

}
