/*
 * Builds report parameters for a tap on a related-search suggestion on the results page, sending
 * position, query and source_query. The values come either from the three-argument constructor or
 * from the setters after the no-argument one.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchResultTipClickModel extends BaseSearchModel{

/**
 * 关联搜索点击行为数据上报
 */
    private String position;
    private String query;
    private String source_query;


    public SearchResultTipClickModel(){}

    public SearchResultTipClickModel(String position,String query,String source_query){
        this.position = position;
        this.query = query;
        this.source_query = source_query;
    }
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Overrides the base setQuery so the value lands in this class's own query field, which
     * combineParams sends under "query".
     */
    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    public void setSource_query(String source_query) {
        this.source_query = source_query;
    }

    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("action_code","1");//	点击
        putWithCheck("position",position);
        putWithCheck("query",query);
        putWithCheck("source_query",source_query);
        return params;

    }
}
