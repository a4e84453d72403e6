package com.letv.tv.utils;

/**
 * List type flags passed to PlayUtil.buildOptionModel, chosen by whether an album id exists.
 */
public class PlayListModel {
    public static final int ABLUM_SINGLE_VIDEO_LIST_TYPE = 4;
    public static final int SINGLE_VIDEO_LIST_TYPE = 3;
}
