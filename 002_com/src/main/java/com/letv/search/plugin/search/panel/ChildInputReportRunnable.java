/*
 * Reports which input button the child input panel is showing, full or T9, and sends the panel's
 * input type code together with a newly created session id.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;

final class ChildInputReportRunnable implements Runnable {
    final ChildSearchInputPanel panel;

    ChildInputReportRunnable(ChildSearchInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (this.panel.currentFragment != null) {
            // The fragments are compared by reference, so a current fragment that is neither the
            // full nor the T9 instance sends no report at all.
            if (this.panel.currentFragment == this.panel.fullFragment) {
                BigDataReporter.getInstance().reportSearchInputFullBtn(this.panel.getInputTypeCode(), IDCreator.createPanoSessionId());
            } else if (this.panel.currentFragment == this.panel.t9Fragment) {
                BigDataReporter.getInstance().reportSearchInputT9Btn(this.panel.getInputTypeCode(), IDCreator.createPanoSessionId());
            }
        }
    }
}
