/*
 * Builds detail-page report parameters for the by_search click area with action code 1 and the gid
 * given at construction.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailSearchByModel extends BaseSearchModel {

    private final String gid;

    public ExternalDetailSearchByModel(String gid) {
        this.gid = gid;
    }

    /**
     * The base class combines its parameters before these keys are added, and the same params
     * object is returned.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "by_search");
        putWithCheck("action_code", "1");
        putWithCheck("gid", gid);
        
        return params;
    }

}
