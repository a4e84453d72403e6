/*
 * Builds report parameters for the clear button of the search history module; it takes no input
 * and adds two fixed keys to the base set.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchReportModel;
import com.letv.search.report.request.RequestParams;

public class ClearHistoryBtnModel extends BaseSearchReportModel{


    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_history");
        putWithCheck("click_area","clear_button");
        return params;
    }


}
