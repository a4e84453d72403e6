package com.letv.leso.util;

import com.letv.leso.common.report.LesoReportTool;

/**
 * The source (channel) the search's reports carry, kept by the report tool.
 */
public final class StatsManager {

    private static final StatsManager INSTANCE = new StatsManager();

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    /**
     * The source goes straight to the report tool's init on every call; this instance holds no
     * state.
     */
    public void setSource(String source) {
        LesoReportTool.init(source);
    }
}
