package com.letv.search.plugin.jump;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoResult;

/**
 * TEMPORARY placeholder for 002's own com.letv.search.plugin.jump.SearchResultJumper, which waits
 * on jump2.PluginJumpRouter and HostJumpManager (branch part/pjoin). It only logs the jump. Delete
 * this file when the real one is selected (merge with part/pjoin).
 */
public final class SearchResultJumper {
    private static final Logger2 logger = new Logger2("SearchResultJumper");

    public static void jumpToAlbumDetail(AlbumResult albumResult) {
        logger.info("album jump waits for PluginJumpRouter");
    }

    public static void jumpToStarDetail(StarResult starResult) {
        logger.info("star jump waits for PluginJumpRouter");
    }

    public static void jumpToSubject(SubjectResult subjectResult) {
        logger.info("subject jump waits for HostJumpManager");
    }

    public static void jumpToVideoPlay(VideoResult videoResult) {
        logger.info("video jump waits for HostJumpManager");
    }
}
