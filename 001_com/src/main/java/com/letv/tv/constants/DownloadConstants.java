/*
 * Shared download constants: string keys that tag download data, plus integer result codes.
 * ADD_SUCCESS is 1 and DOWN_COMPLETE is 0, and every failure reason is a distinct negative number.
 */
package com.letv.tv.constants;

public class DownloadConstants {

    /**
     * The keys below are plain strings, so any code matching on them must use the values, for
     * example categoryId for CATEGARY_ID.
     */
    public final static String DOWNLOAD_ON_TV = "TV";
    public final static String DOWNLOAD_MAP = "download_list_map";
    public final static String VIDEO_TITLE = "download_title";
    public final static String CATEGARY_ID = "categoryId";
    public final static String SERIES_NUM = "seriesNum";
    public final static String IPTV_ALBUM_ID = "iptvAlbumId";
    public final static String VRS_VIDEOINFO_ID = "vrsVideoinfoId";
    /**
     * 下载加入成功
     */
    public final static int ADD_SUCCESS = 1;
    /**
     * 已经下载，不需要加入
     */
    public final static int FAIL_ALREADY_EXIST = -1;
    /**
     * 没有足够的下载空间
     */
    public final static int INSUFFICIENT_SPACE = -2;
    /**
     * 下载加入失败
     */
    public final static int ADD_EXCEPTION = -3;
    /**
     * 保存路径为空
     */
    public final static int FAIL_PATH_NULL = -4;
    /**
     * 无效的下载连接地址
     */
    public final static int INVALID_URL = -5;
    /**
     * 不能下载
     */
    public final static int CAN_NOT_DOWNLOAD = -10;
    /**
     * 下载完毕
     */
    public static final int DOWN_COMPLETE = 0x0; // 0
    /**
     * A string key, not a result code, even though it sits among the codes.
     */
    public static final String NOTIFY_CONTENT = "notifyContent";
    /**
     * 外部存储未加载
     */
    public static final int NO_DISK = -0x07; // -7
    /**
     * 下载地址错误
     */
    public static final int DOWNLOAD_FORMATERROR = -0x08; // -8
}
