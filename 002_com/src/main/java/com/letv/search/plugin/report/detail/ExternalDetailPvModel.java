/*
 * Builds a detail-page report with action code 8 and the gid, and it sets no click_area key.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailPvModel extends BaseSearchModel {
    private final String gid;

    public ExternalDetailPvModel(String gid) {
        this.gid = gid;
    }

    /**
     * The base keys go in first, and only module, action_code and gid are added on top.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("action_code", "8");
        putWithCheck("gid", gid);
        
        return params;
    }
}
