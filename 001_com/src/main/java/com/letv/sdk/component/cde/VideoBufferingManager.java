/*
 * Keeps a static map of VideoBuffering instances keyed by video id joined with stream code, so
 * buffering for one video and stream can be started, found and removed from anywhere.
 * bufferingVideo replaces any existing entry with a new started one, and forceReBufferingVideo
 * drops the entry first and then does the same. VideoBuffering itself calls removeVideoBuffering
 * when it is released, or when it fails without a listener.
 */
package com.letv.sdk.component.cde;

import com.letv.core.log.Logger;

import java.util.HashMap;

public final class VideoBufferingManager {

    private static final String TAG = "VideoBufferingManager";

    private static final int INITIAL_BUFFERING_VIDEO_CAPACITY = 2;

    /**
     * The capacity of 2 only sets the initial table size; the map grows as entries are added.
     */
    private static final HashMap<String, VideoBuffering> mBMPMap =
            new HashMap<String, VideoBuffering>(INITIAL_BUFFERING_VIDEO_CAPACITY);

    private VideoBufferingManager() {
    }

    /**
     * Returns null when the key is already present, so callers must clear the key first. Both
     * public callers do, either by removing the old entry or by finding none.
     */
    private static VideoBuffering createVideoBuffering(
            String vid, String audioId, int lastPosition, String streamCode, boolean shouldSkipHead, boolean needPlayTrailer) {
        Logger.i(TAG, "VideoBufferingManager.createVideoBuffering, vid: " + vid
                + ", stream code: " + streamCode
                + ", startPos: "
                + lastPosition);

        VideoBuffering videoBuffering = null;
        String key = getKey(vid, streamCode);
        if (!mBMPMap.containsKey(key)) {
            videoBuffering = new VideoBuffering(vid, audioId, lastPosition, streamCode, shouldSkipHead, needPlayTrailer);
            mBMPMap.put(key, videoBuffering);

        }
        return videoBuffering;
    }

    public static VideoBuffering bufferingVideo(
            String vid, String audioId, int lastPosition, String streamCode, boolean needPlayTrailer) {
        return bufferingVideo(vid, audioId, lastPosition, streamCode, false, needPlayTrailer);
    }

    /**
     * Because isInvalid is always true, an existing entry for the key is removed and a new one is
     * created and started every time. The old instance is not released here.
     */
    public static VideoBuffering bufferingVideo(
            String vid, String audioId, int lastPosition, String streamCode, boolean shouldSkipHead, boolean needPlayTrailer) {
        Logger.i(TAG, "VideoBufferingManager.bufferingVideo, vid: " + vid + ", stream code: "
                + streamCode
                + ", startPos: " + lastPosition);
        String key = getKey(vid, streamCode);
        Logger.i(TAG, "mBMPMap:" + mBMPMap + ";key:" + key);
        VideoBuffering videoBuffering = mBMPMap.get(key);
        if (videoBuffering != null) {
            if (videoBuffering.isInvalid()) {
                removeVideoBuffering(vid, streamCode);
                videoBuffering = null;
            }
        }
        if (videoBuffering == null) {
            videoBuffering = createVideoBuffering(vid, audioId, lastPosition, streamCode, shouldSkipHead, needPlayTrailer);
            videoBuffering.startBuffering();
        }
        return videoBuffering;
    }

    /**
     * Removes the map entry without releasing the old VideoBuffering, then creates and starts a
     * new one.
     */
    public static VideoBuffering forceReBufferingVideo(
            String vid, String audioId, int lastPosition, String streamCode, boolean shouldSkipHead, boolean needPlayTrailer) {
        removeVideoBuffering(vid, streamCode);
        VideoBuffering videoBuffering =
                createVideoBuffering(vid, audioId, lastPosition, streamCode, shouldSkipHead, needPlayTrailer);
        videoBuffering.startBuffering();
        Logger.i(TAG, "forceReBufferingVideo");
        return videoBuffering;
    }

    public static void removeVideoBuffering(String vid, String streamCode) {
        Logger.i(TAG, "VideoBufferingManager.removeVideoBuffering, vid: " + vid + ", stream code: " + streamCode);
        mBMPMap.remove(getKey(vid, streamCode));
    }

    /**
     * Keys are the two strings joined with no separator, so "123" and "1080p" give "1231080p". A
     * null stream code becomes the text "null".
     */
    private static String getKey(String vid, String streamCode) {
        return vid + streamCode;
    }

}
