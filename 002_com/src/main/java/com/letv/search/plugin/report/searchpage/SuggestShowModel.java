/*
 * Builds the display report for the suggestion list with action_code "8", taking no input and
 * adding two fixed keys to the base parameters.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SuggestShowModel extends BaseSearchModel{


    /**
     *  搜索入口   -> 联想结果列表展示
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","suggest_list");
        putWithCheck("action_code","8");
        return params;
    }
}
