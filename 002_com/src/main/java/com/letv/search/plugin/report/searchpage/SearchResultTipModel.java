/*
 * Builds report parameters for showing related-search suggestions on the results page with
 * action_code "4", sending relation_query and source_query. Use either the two-argument
 * constructor, which takes relation first and source second, or the no-argument one followed by
 * the setters.
 */
package com.letv.search.plugin.report.searchpage;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class SearchResultTipModel extends BaseSearchModel{

/**
 * 关联搜索提示上报参数
 */
    private String source_query;
    private String relation_query;


    /**
     * With this constructor, both fields stay null until their setters run.
     */
    public SearchResultTipModel(){}

    public SearchResultTipModel(String relation_query,String source_query){
        this.relation_query = relation_query;
        this.source_query = source_query;
    }
    public void setRelation_query(String relation_query) {
        this.relation_query = relation_query;
    }

    public void setSource_query(String source_query) {
        this.source_query = source_query;
    }

    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("action_code","4");

        putWithCheck("relation_query",relation_query);
        putWithCheck("source_query",source_query);

        return params;
    }
}
