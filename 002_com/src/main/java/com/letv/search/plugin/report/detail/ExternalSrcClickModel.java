/*
 * Builds detail-page report parameters for the source_list click area with action code 2, carrying
 * gid and the sub-source as sub_src.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalSrcClickModel extends BaseSearchModel {

    public ExternalSrcClickModel(String gid, String subsrc) {
        this.gid = gid;
        this.subsrc = subsrc; 
    }

    private String gid;
    private String subsrc;
    /**
     * The inherited params are filled by the base class first, then the five detail keys are added
     * and the same object is returned.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "source_list");
        putWithCheck("action_code", "2");
        putWithCheck("gid", gid);
        putWithCheck("sub_src", subsrc);
        
        return params;
    }

}
