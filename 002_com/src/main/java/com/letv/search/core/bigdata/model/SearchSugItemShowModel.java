/*
 * Holds a suggestion show: session, the suggestion, history and operation strings, and the
 * suggestion position.
 */
package com.letv.search.core.bigdata.model;

public class SearchSugItemShowModel {
    // 公共字段
    public String panoSessionId;
    // 返回字段
    public String sugSuggestion;
    public String sugHistory;
    public String sugOperation;
    public String posSug;
}
