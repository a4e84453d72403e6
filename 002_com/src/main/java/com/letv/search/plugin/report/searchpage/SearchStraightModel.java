/*
 * Builds report parameters for the direct-search button in the suggestion list, adding the
 * parent_eid given at construction to a fixed module and click_area on the BaseSugSearchModel
 * parameters.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSugSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchStraightModel extends BaseSugSearchModel{

    private final String parent_eid;


    public SearchStraightModel(String parent_eid){
        this.parent_eid = parent_eid;
    }

    /**
     *  搜索入口 -> 联想结果列表点击“直通搜索”
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","suggest_list");
        putWithCheck("click_area","search_button");
        putWithCheck("parent_eid",parent_eid);
        return params;
    }
}
