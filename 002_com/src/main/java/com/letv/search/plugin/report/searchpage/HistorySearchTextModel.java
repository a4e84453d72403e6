/*
 * Builds report parameters for a tap on a text entry in the search history, on top of
 * BaseSugSearchModel rather than BaseSearchReportModel.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSugSearchModel;
import com.letv.search.report.request.RequestParams;

public class HistorySearchTextModel extends BaseSugSearchModel{


    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_history");
        putWithCheck("click_area","text");
        return params;
    }
}
