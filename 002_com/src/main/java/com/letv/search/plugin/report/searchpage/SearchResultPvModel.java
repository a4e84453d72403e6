/*
 * Builds the page-view report for the search results page with action_code "8". The query comes
 * from setQuery before combineParams and is null if never set.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchReportModel;
import com.letv.search.report.request.RequestParams;

public class SearchResultPvModel extends BaseSearchReportModel{

    private String query;

    public void setQuery(String query){
        this.query = query;
    }


    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("query",query);
        putWithCheck("module","search_rst_page");
        putWithCheck("action_code","8");
        return params;
    }



}
