/*
 * Walks the result view for views carrying a report-module tag, sends a module-show report for
 * each tagged model, then resets the panel's module flags.
 */
package com.letv.search.plugin.search.panel;

import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchRstModuleModel;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.TaggedViewCollector;

import java.util.ArrayList;
import java.util.List;

final class SearchResultModuleReportRunnable implements Runnable {
    final SearchResultPanel panel;

    SearchResultModuleReportRunnable(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        List<View> listModeList = new ArrayList();
        TaggedViewCollector.collectTaggedViews(listModeList, this.panel.resultView, R.id.tag_report_module);
        this.panel.logger.debug("the modules size :" + listModeList.size());
        for (View view : listModeList) {
            // The tag is cast to SearchRstModuleModel, so a tag of another type throws
            // ClassCastException, while a null tag is skipped.
            SearchRstModuleModel rstModuleModel = (SearchRstModuleModel) view.getTag(R.id.tag_report_module);
            if (rstModuleModel != null) {
                this.panel.logger.debug("SearchRstModuleModel content" + rstModuleModel.content);
                BigDataReporter.getInstance().reportSearchRstModuleShow(rstModuleModel);
            }
        }
        // Flags are reset even when no module was found, and only after every report in the list
        // has been sent.
        SearchResultPanel.resetModuleFlags(this.panel);
    }
}
