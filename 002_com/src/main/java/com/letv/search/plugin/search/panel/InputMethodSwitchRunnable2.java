/*
 * Reports an input method switch through SearchReporter, converting the panel's default input type
 * with ReportUtils and sending the model's combined parameters.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.InputMethodSwitchModel;
import com.letv.search.report.reporter.SearchReporter;

final class InputMethodSwitchRunnable2 implements Runnable {
    final SearchInputPanel panel;

    InputMethodSwitchRunnable2(SearchInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // No report is sent while defaultInputType is null.
        if (this.panel.defaultInputType != null) {
            SearchReporter.getInstance().report(new InputMethodSwitchModel(ReportUtils.convertInputMethodType(this.panel.defaultInputType)).combineParams());
        }
    }
}
