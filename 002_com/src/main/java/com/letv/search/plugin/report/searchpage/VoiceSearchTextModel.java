/*
 * Builds report parameters for the voice search button, reported under the search results page
 * module and built on BaseSugSearchModel like the history and hot-search models.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSugSearchModel;
import com.letv.search.report.request.RequestParams;

public class VoiceSearchTextModel extends BaseSugSearchModel{



    /**
     * 语音搜索    -> 点击语音搜索
     */
    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("click_area","voice_search_button");
        return params;
    }
}
