/*
 * Builds detail-page report parameters for a tab_text click with action code 1. It carries the
 * gid, parent_eid and position strings exactly as they were passed to the constructor.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailTabModel extends BaseSearchModel {
    private final String gid;
    private final String parent_eid;
    private final String position;
    public ExternalDetailTabModel(String gid,
            String parent_eid,
            String position
            ) {
        this.gid = gid;
        this.parent_eid = parent_eid;
        this.position = position;
    }

    /**
     * The base keys are combined first. The tab keys follow, with parent_eid and position reported
     * under their own names and no conversion.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "tab_text");
        putWithCheck("action_code", "1");
        putWithCheck("gid", gid);
        putWithCheck("parent_eid", parent_eid);
        putWithCheck("position", position);
        
        return params;
    }
    
}
