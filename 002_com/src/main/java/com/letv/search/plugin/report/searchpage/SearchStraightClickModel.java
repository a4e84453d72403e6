/*
 * Builds report parameters for the search button in the suggestion list, sending the same fixed
 * keys as SearchStraightModel but without a parent_eid.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchStraightClickModel extends BaseSearchModel{

/**
 * 搜索按钮点击上报
 * 这个模块上报的数据特殊点就是，不需要parenteid和position，
 * 所以单独建了一个类
 */

    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","suggest_list");
        putWithCheck("click_area","search_button");
        return params;
    }
}
