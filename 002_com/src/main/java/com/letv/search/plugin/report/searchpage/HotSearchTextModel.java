/*
 * Builds report parameters for a tap on a hot search word on the search home page, adding a fixed
 * module and click_area to the BaseSugSearchModel parameters.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSugSearchModel;
import com.letv.search.report.request.RequestParams;

public class HotSearchTextModel extends BaseSugSearchModel{


    /**
     *  搜索入口 -> 搜索首页点击热搜词
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_home_page");
        putWithCheck("click_area","hot_search");
        return params;
    }

}
