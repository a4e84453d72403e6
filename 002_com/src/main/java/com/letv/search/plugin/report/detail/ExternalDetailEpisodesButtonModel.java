/*
 * Builds report parameters for an episodes-button event on the detail page with action code 2. The
 * gid, src and subSrc values given at construction are carried into the report.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailEpisodesButtonModel extends BaseSearchModel {
    private final String gid;
    private final String src;
    private final String subSrc;
    public ExternalDetailEpisodesButtonModel(
            String gid,
            String src,
            String subSrc) {
        this.gid = gid;
        this.src = src;
        this.subSrc = subSrc;
    }

    /**
     * The base class fills params first. The keys below are then added through putWithCheck, and
     * the same inherited params object is returned.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "episodes_button");
        putWithCheck("action_code", "2");
        putWithCheck("gid", gid);
        putWithCheck("src", src);
        putWithCheck("sub_src", subSrc);
        
        return params;
    }
}
