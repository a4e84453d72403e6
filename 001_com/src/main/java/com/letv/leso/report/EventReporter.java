package com.letv.leso.report;

import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.common.report.StartAppReporter;

/**
 * Reports the search's start under the terminal (p3) code of the entry it came through.
 */
public final class EventReporter {

    private EventReporter() {
    }

    public static void reportEvent(String p3Code) {
        // Set before the report so that it goes out under this entry's code.
        LesoReportTool.setP3Code(p3Code);
        StartAppReporter.report();
    }
}
