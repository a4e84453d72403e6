/*
 * Builds detail-page report parameters for the more_screen click area with action code 1 and the
 * gid given at construction.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailMutiScreenModel extends BaseSearchModel {
    
    private final String gid;

    public ExternalDetailMutiScreenModel(String gid) {
        this.gid = gid;
    }

    /**
     * Base parameters are combined first. Then module, click area, action code and gid are added
     * to the inherited params in that order.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "more_screen");
        putWithCheck("action_code", "1");
        putWithCheck("gid", gid);
        
        return params;
    }

}
