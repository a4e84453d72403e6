/*
 * Builds report parameters for a tap on a result's cover on the search results page. gid and
 * position are fixed at construction, while src and subSrc come from setters that must run before
 * combineParams for their values to be sent.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchResultCoverModel extends BaseSearchModel {

    /**
     * Both stay null unless setSrc or setSubSrc runs, and a null is still passed to putWithCheck.
     */
    private String src;
    private String subSrc;


    private final String gid;
    private final String position;

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public SearchResultCoverModel(String gid, String position){
        this.gid = gid;
        this.position = position;
    }


    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("click_area","cover");
        putWithCheck("action_code","1");
        putWithCheck("gid",gid);
        putWithCheck("position",position);
        putWithCheck("src",src);
        putWithCheck("sub_src",subSrc);
        return params;
    }
}
