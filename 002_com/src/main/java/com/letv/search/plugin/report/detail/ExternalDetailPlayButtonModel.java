/*
 * Builds report parameters for a play-button event on the detail page with action code 2. The gid,
 * src and subSrc values fixed at construction are reported as gid, src and sub_src.
 */
package com.letv.search.plugin.report.detail;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class ExternalDetailPlayButtonModel extends BaseSearchModel {
    private final String gid;
    private final String src;
    private final String subSrc;
    
    public ExternalDetailPlayButtonModel(
            String gid,
            String src,
            String subSrc                        
            ) {
        this.gid = gid;
        this.src = src;
        this.subSrc = subSrc;
    }

    /**
     * It shares module and click_area with ExternalDetailPlayModel. It differs by sending action
     * code 2 and the two source fields, and the same params object is returned after the base keys
     * are in place.
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        
        putWithCheck("module", "detail_page");
        putWithCheck("click_area", "play_button");
        putWithCheck("action_code", "2");
        putWithCheck("gid", gid);
        putWithCheck("src", src);
        putWithCheck("sub_src", subSrc);
        
        return params;
    }

}
