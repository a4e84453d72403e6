/*
 * Builds report parameters for a tap on a suggestion text, sending the gid, position and
 * suggestion text given at construction under module "suggest_list" and click_area "text". Unlike
 * SuggestResultModel, it extends BaseSearchModel and sends no parent_eid.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SuggestTextClickModel extends BaseSearchModel{

    private final String gid;
    private final String position;
    private final String suggest_text;


    public SuggestTextClickModel(String gid,String position,String suggest_text){
        this.gid = gid;
        this.position = position;
        this.suggest_text = suggest_text;
    }


    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","suggest_list");
        putWithCheck("click_area","text");
        putWithCheck("gid",gid);
        putWithCheck("position",position);
        putWithCheck("suggest_text",suggest_text);
        return params;

    }

}
