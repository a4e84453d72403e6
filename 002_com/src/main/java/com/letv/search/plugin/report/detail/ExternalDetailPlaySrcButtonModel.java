/*
 * Builds detail-page report parameters for the source_list click area with action code 2, carrying
 * the gid and the sub-source but no src key.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailPlaySrcButtonModel extends BaseSearchModel {
    private final String gid;
    private final String subSrc;
    public ExternalDetailPlaySrcButtonModel(
            String gid,
            String subSrc) {
        this.gid = gid;
        this.subSrc = subSrc;
    }

    /**
     * The key set and values match ExternalSrcClickModel, so both classes produce the same report
     * for the same gid and subSrc.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "source_list");
        putWithCheck("action_code", "2");
        putWithCheck("gid", gid);
        putWithCheck("sub_src", subSrc);
        return params;
    }
    
}
