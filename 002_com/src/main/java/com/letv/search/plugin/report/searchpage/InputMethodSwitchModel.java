/*
 * Builds report parameters for the home-page keyboard switch. Unlike the other search-page models,
 * its click_area value is supplied by the caller.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchReportModel;
import com.letv.search.report.request.RequestParams;

/**
 *  搜索入口   -> 首页搜索框切换输入法键盘字母数字切换按钮
 */
public class InputMethodSwitchModel extends BaseSearchReportModel{



    /**
     * Only the constructor assigns this field, so whatever the caller passes, null included,
     * reaches putWithCheck unchanged.
     */
    private String click_area;

    public InputMethodSwitchModel (String click_area){
        this.click_area = click_area;
    }

    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_home_page");
        putWithCheck("click_area",click_area);
        return params;
    }
}
