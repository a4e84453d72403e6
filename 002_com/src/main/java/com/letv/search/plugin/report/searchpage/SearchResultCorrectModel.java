/*
 * Builds report parameters for a text tap on the search results page with action_code "2",
 * carrying the caller-supplied ec, correctedKey and dataCount.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchResultCorrectModel extends  BaseSearchModel{

    private String ec;
    private String correctedKey;
    private String dataCount;

    public SearchResultCorrectModel (String ec,String correctedKey,String dataCount){
        this.ec = ec;
        this.correctedKey = correctedKey;
        this.dataCount = dataCount;
    }

    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("click_area","text");
        putWithCheck("action_code","2");
        putWithCheck("ec",ec);
        // Keys are sent exactly as written, so this key stays camel case while dataCount goes out
        // as data_count. Renaming either string changes the key the report carries.
        putWithCheck("correctedKey",correctedKey);
        putWithCheck("data_count",dataCount);
        return params;
    }
}
