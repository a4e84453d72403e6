/*
 * Static hand-off slots that carry a video list, one stream and a stream list from a setter to a
 * later taker. Each take method returns the current value and clears its slot, so a second take
 * returns null until the matching setter runs again. setVideos fills the list slot and the
 * single-stream slot together, but they are taken separately, and setStreamList fills its slot on
 * its own.
 */
package com.letv.search.plugin.detail;

import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.detail.model.VideoStreamInfo;

import java.util.ArrayList;
import java.util.List;

public final class PendingDataHolder {
    public static List<DetailVideoInfo> takeVideos() {
        List<DetailVideoInfo> v = PendingDataHolder.pendingVideos;
        PendingDataHolder.pendingVideos = null;
        return v;
    }

    public static void setStreamList(ArrayList<VideoStreamInfo> streams) {
        PendingDataHolder.pendingStreamList = streams;
    }

    private static List<DetailVideoInfo> pendingVideos;
    public static void setVideos(final List<DetailVideoInfo> videos,
            final VideoStreamInfo stream) {
        PendingDataHolder.pendingVideos = videos;
        PendingDataHolder.pendingStream = stream;
    }

    private static VideoStreamInfo pendingStream ;

    public static VideoStreamInfo takeStream() {
        VideoStreamInfo s = PendingDataHolder.pendingStream;
        PendingDataHolder.pendingStream = null;
        return s;
    }

    public static ArrayList<VideoStreamInfo> takeStreamList() {
        ArrayList<VideoStreamInfo> s = PendingDataHolder.pendingStreamList;
        PendingDataHolder.pendingStreamList = null;
        return s;
    }

    private static ArrayList<VideoStreamInfo> pendingStreamList;
    
}
