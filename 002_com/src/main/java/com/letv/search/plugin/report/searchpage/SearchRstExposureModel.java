/*
 * Builds the exposure report for search results with action_code "4", sending the gids string from
 * setGids and the parent eid from the constructor. Unlike the other search-page models, it adds no
 * module key.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchRstExposureModel extends BaseSearchModel {

    private String parentEid;
    private String gids;

    public void setGids(String gids){
        this.gids = gids;
    }


    public SearchRstExposureModel(String parentEid){
        this.parentEid = parentEid;
    }



    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("action_code","4");
        putWithCheck("gids",gids);
        putWithCheck("parent_eid",parentEid);
        return params;
    }
}
