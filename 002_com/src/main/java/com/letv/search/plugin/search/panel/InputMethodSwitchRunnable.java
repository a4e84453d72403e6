/*
 * Reports an input-method switch event when run, using the panel's pendingInputType converted by
 * ReportUtils. Nothing is reported while pendingInputType is null. The value is read when the
 * runnable runs, not when it is created.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.InputMethodSwitchModel;
import com.letv.search.report.reporter.SearchReporter;

final class InputMethodSwitchRunnable implements Runnable {
    final ChildSearchInputPanel panel;

    InputMethodSwitchRunnable(ChildSearchInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (panel.pendingInputType != null) {
            SearchReporter.getInstance().report(
                    new InputMethodSwitchModel(ReportUtils.convertInputMethodType(panel.pendingInputType)).
                            combineParams());
        }
    }
}
