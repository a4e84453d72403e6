/*
 * Flag key is_video_live, with "1" for yes and "0" for no.
 */
package com.letv.search.report.params;

public class IsVideoLive {
    /*     直播流相关      */
    public static final String IS_VIDEO_LIVE = "is_video_live";
    public static final String YES = "1";
    public static final String NO = "0";
}
