/*
 * Builds detail-page report parameters for the episodes_button click area with action code 1,
 * carrying only the gid value.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailEpisodesModel extends BaseSearchModel {

    private final String gid;

    public ExternalDetailEpisodesModel(String gid) {
        this.gid = gid;
    }

    /**
     * It differs from ExternalDetailEpisodesButtonModel only by action code 1 instead of 2 and by
     * leaving out src and sub_src.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "episodes_button");
        putWithCheck("action_code", "1");
        putWithCheck("gid", gid);
        
        return params;
    }

    
}
