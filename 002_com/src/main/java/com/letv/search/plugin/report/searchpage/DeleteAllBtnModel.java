/*
 * Builds report parameters for the input-clear control on the search home page, adding only a
 * fixed module and click_area to the base parameters.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchReportModel;
import com.letv.search.report.request.RequestParams;

public class DeleteAllBtnModel extends BaseSearchReportModel{

    private static final String INPUT_CLEAR = "input_clear";

    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module", "search_home_page");
        putWithCheck("click_area",INPUT_CLEAR);
        return params;
    }
}
