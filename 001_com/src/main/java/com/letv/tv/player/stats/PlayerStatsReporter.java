package com.letv.tv.player.stats;

import com.letv.core.log.Logger;

/**
 * The older purchase screens' page report: the page they came from, the page shown and the time.
 */
public final class PlayerStatsReporter {
    private static final Logger logger = new Logger("PlayerStatsReporter");

    private PlayerStatsReporter() {
    }

    public static void report() {
        // With no referrer or page, "-" fills both, and the time is now in milliseconds as text.
        report("-", "-", String.valueOf(System.currentTimeMillis()));
    }

    public static void report(String refer, String pageId, String time) {
        logger.info("page report, ref:" + refer + " pageId:" + pageId + " time:" + time);
    }

    /** The detail page's report of an action on an album (the download: action "2", type "1"). */
    public static void report(com.letv.tv.model.AlbumDetail album, String action, String type, String page) {
        // album must not be null, because its id is read for the log line.
        logger.info("album report, album:" + album.getId() + " action:" + action + " type:" + type + " page:" + page);
    }
}
