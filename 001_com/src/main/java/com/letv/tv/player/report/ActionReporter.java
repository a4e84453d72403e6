package com.letv.tv.player.report;

import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;

/**
 * Sends one user action (its action code, such as "app_quit") as an action report.
 */
public class ActionReporter {

    public static void report(String actionCode) {
        // One call builds and sends one report that carries only the action code.
        ReportTools.reportAction(ActionDataModel.getBuilder().acode(actionCode).build());
    }
}
