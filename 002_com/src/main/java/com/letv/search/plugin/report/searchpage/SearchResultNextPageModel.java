/*
 * Builds report parameters for moving to the next page of search results, sending the parent eid
 * and page number given at construction with action_code "0".
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchResultNextPageModel extends BaseSearchModel{

    private String parentEid;
    private String pageNumber;

    public SearchResultNextPageModel(String parentEid,String pageNumber){
        this.parentEid = parentEid;
        this.pageNumber = pageNumber;
    }



    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("click_area","next_page");
        putWithCheck("action_code","0");
        putWithCheck("parent_eid",parentEid);
        // pageNumber is a String and is sent as given, so the caller must format the number.
        putWithCheck("page_number",pageNumber);
        return params;
    }
}
