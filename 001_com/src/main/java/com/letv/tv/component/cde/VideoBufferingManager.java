/*
 * Keeps a static map of VideoBuffering instances keyed by video id plus current stream code.
 * bufferingVideo looks up the key, discards an existing entry that reports itself invalid, then
 * creates, starts and returns a new instance. VideoBuffering removes its own entry when it is
 * released, or when it fails with no finish listener set.
 */
package com.letv.tv.component.cde;

import com.letv.core.log.Logger;

import java.util.HashMap;

public final class VideoBufferingManager {
    private static final String TAG = "VideoBufferingManager";
    private static final int INITIAL_BUFFERING_VIDEO_CAPACITY = 2;
    /**
     * A HashMap shared by every caller of this class; the initial capacity of 2 only sizes the
     * table and is no limit on entries.
     */
    private static final HashMap<String, VideoBuffering> mBMPMap = new HashMap<String, VideoBuffering>(INITIAL_BUFFERING_VIDEO_CAPACITY);

    private VideoBufferingManager() {
    }

    /**
     * Returns null when the key is already present. bufferingVideo calls it only after the entry
     * was missing or just removed, so it always gets a new instance there.
     */
    private static VideoBuffering createVideoBuffering(String vid, String streamCode, int currentPosition, String currentStreamCode, boolean shouldSkipHead, boolean useMemCache) {
        Logger.i(TAG, "VideoBufferingManager.createVideoBuffering, vid: " + vid + ", stream code: " + currentStreamCode + ", startPos: " + currentPosition);
        VideoBuffering videoBuffering = null;
        String key = getKey(vid, currentStreamCode);
        if (!mBMPMap.containsKey(key)) {
            videoBuffering = new VideoBuffering(vid, streamCode, currentPosition, currentStreamCode, shouldSkipHead);
            mBMPMap.put(key, videoBuffering);
        }
        return videoBuffering;
    }

    public static VideoBuffering bufferingVideo(String vid, String streamCode, int currentPosition, String currentStreamCode, boolean shouldSkipHead) {
        return bufferingVideo(vid, streamCode, currentPosition, currentStreamCode, false, shouldSkipHead);
    }

    public static VideoBuffering bufferingVideo(String vid, String streamCode, int currentPosition, String currentStreamCode, boolean useMemCache, boolean shouldSkipHead) {
        Logger.i(TAG, "VideoBufferingManager.bufferingVideo, vid: " + vid + ", stream code: " + currentStreamCode + ", startPos: " + currentPosition);
        String key = getKey(vid, currentStreamCode);
        Logger.i(TAG,"mBMPMap:" + mBMPMap + ";key:" + key);
        VideoBuffering videoBuffering = mBMPMap.get(key);
        // A replaced instance is not released here; only its map entry is removed.
        if (videoBuffering != null && videoBuffering.isInvalid()) {
            removeVideoBuffering(vid, currentStreamCode);
            videoBuffering = null;
        }
        if (null == videoBuffering) {
            videoBuffering = createVideoBuffering(vid, streamCode, currentPosition, currentStreamCode, shouldSkipHead, useMemCache);
            videoBuffering.start();
        }
        return videoBuffering;
    }

    public static void removeVideoBuffering(String vid, String streamCode) {
        Logger.i(TAG, "VideoBufferingManager.removeVideoBuffering, vid: " + vid + ", stream code: " + streamCode);
        mBMPMap.remove(getKey(vid, streamCode));
    }

    /**
     * Plain concatenation with no separator, so vid "v1" and stream "720p" give "v1720p".
     */
    private static String getKey(String vid, String streamCode) {
        return vid + streamCode;
    }
}
