/*
 * Builds report parameters for switching tabs on the search results page, sending the parent_eid
 * given at construction with click_area "tab_text" and action_code "0".
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchResultTabModel extends BaseSearchModel{

    private final String parent_eid;

    public SearchResultTabModel(String parent_eid){
        this.parent_eid = parent_eid;
    }


    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("click_area","tab_text");
        putWithCheck("action_code","0");
        putWithCheck("parent_eid",parent_eid);
        return params;//搜索结果页切换TAB页分类
    }
}
