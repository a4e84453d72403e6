package com.letv.search.core.bigdata.utils;

import java.util.UUID;

/**
 * Ids sent with the big-data reports.
 */
public final class IDCreator {

    private IDCreator() {
    }

    /**
     * A new id for the pano_session_id property of a report: a random UUID without dashes, 32 hex
     * characters.
     */
    public static String createPanoSessionId() {
        // The 36-character UUID text loses its four dashes, leaving 32.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
