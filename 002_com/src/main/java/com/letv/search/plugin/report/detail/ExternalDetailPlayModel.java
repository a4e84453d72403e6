/*
 * Builds detail-page report parameters for the play_button click area with action code 1 and only
 * the gid value.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailPlayModel extends BaseSearchModel {

    private final String gid;

    public ExternalDetailPlayModel(String gid) {
        this.gid = gid;
    }

    /**
     * The base keys are combined before the four detail keys, and the inherited params object is
     * returned.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "play_button");
        putWithCheck("action_code", "1");
        putWithCheck("gid", gid);
        
        return params;
    }

}
