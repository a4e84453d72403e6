/*
 * Sends an ad exposure event for the search input panel's ad data with a newly created session id.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.tracker2.enums.EventType;

final class SearchAdExposeRunnable implements Runnable {
    final SearchInputPanel panel;

    SearchAdExposeRunnable(SearchInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Skipped when adData is null.
        if (this.panel.adData != null) {
            // getIsOwn is turned into its String form by string concatenation before it is
            // reported.
            BigDataReporter.getInstance().reportSearchAdExpose(EventType.Expose, this.panel.adData.getIsOwn() + "", IDCreator.createPanoSessionId());
        }
    }
}
