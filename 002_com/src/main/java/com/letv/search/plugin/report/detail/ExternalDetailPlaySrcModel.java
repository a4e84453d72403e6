/*
 * Builds detail-page report parameters for the website_button click area with action code 1 and
 * the gid given at construction.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailPlaySrcModel extends BaseSearchModel {

    private final String gid;

    public ExternalDetailPlaySrcModel(String gid) {
        this.gid = gid;
    }


    /**
     * Base parameters are combined first, then the four detail keys are added to the inherited
     * params.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "website_button");
        putWithCheck("action_code", "1");
        putWithCheck("gid", gid);
        
        return params;
    }
    
}
