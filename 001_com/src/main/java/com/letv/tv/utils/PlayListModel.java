package com.letv.tv.utils;

/**
 * List type flags passed to PlayUtil.buildOptionModel, chosen by whether an album id exists.
 */
public class PlayListModel {
    public static final int ABLUM_SINGLE_VIDEO_LIST_TYPE = 4;
    public static final int SINGLE_VIDEO_LIST_TYPE = 3;

    /** The first page of the player's list, from startPos (the playing item's place) on. */
    public static void getInitPlayList(android.app.Activity activity, String vid, com.letv.core.async.TaskCallBack callback,
            int startPos, int pageSize, com.letv.tv.model.PlayModel playModel) {
        new com.letv.tv.http.request.PlayListRequest(activity, callback).execute(
                new com.letv.tv.http.parameter.PlayListParameter(vid, startPos, startPos, pageSize, "0", playModel).combineParams());
    }

    /** A page before or after the ones the list holds, from startPos on. */
    public static void getPreOrNextPlayList(android.app.Activity activity, String vid, com.letv.core.async.TaskCallBack callback,
            int startPos, int pageSize, com.letv.tv.model.PlayModel playModel) {
        new com.letv.tv.http.request.PlayListRequest(activity, callback).execute(
                new com.letv.tv.http.parameter.PlayListParameter(vid, startPos, 0, pageSize, "0", playModel).combineParams());
    }
}
