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
        report("-", "-", String.valueOf(System.currentTimeMillis()));
    }

    public static void report(String refer, String pageId, String time) {
        logger.info("page report, ref:" + refer + " pageId:" + pageId + " time:" + time);
    }
}
