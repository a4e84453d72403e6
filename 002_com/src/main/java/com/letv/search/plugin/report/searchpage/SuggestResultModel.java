/*
 * Builds report parameters for a tap on a result in the suggestion list, sending the gid and
 * parent_eid given at construction. The constructor takes gid first, so swapping the arguments
 * swaps the reported values without any error.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSugSearchModel;
import com.letv.search.report.request.RequestParams;

public class SuggestResultModel extends BaseSugSearchModel{

    private final String gid;
    private final String parent_eid;

    public SuggestResultModel(String gid,String parent_eid){
        this.gid = gid;
        this.parent_eid = parent_eid;
    }

    /**
     *  搜索入口 -> 联想结果列表点击联想结果列表中搜索结果列表
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","suggest_list");
        putWithCheck("click_area","text");
        putWithCheck("gid",gid);
        putWithCheck("parent_eid",parent_eid);
        return params;
    }

}
