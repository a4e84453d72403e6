/*
 * Builds report parameters for the input-delete control on the search home page; it matches
 * DeleteAllBtnModel except for the click_area value.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchReportModel;
import com.letv.search.report.request.RequestParams;

public class DeleteItemBtnModel extends BaseSearchReportModel{

    private static final String INPUT_DELETE = "input_delete";

    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module", "search_home_page");
        putWithCheck("click_area",INPUT_DELETE);
        return params;
    }
}
