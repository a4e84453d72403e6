/*
 * Holds the status key name followed by its values, which the block comments split into
 * detail-page outcomes and suggestion-word outcomes.
 */
package com.letv.search.report.params;

public class Status {

    public static final String STATUS="status";
    /**--详情页状态上报--**/
    public static final String SUCCESS="success";//成功统计为success
    public static final String DETAIL_PAGE_TIMEOUT="detail_page_timeout";//超时统计为detail_page_timeout
    public static final String DATA_SO_TIMEOUT = "data_so_timeout";
    /**--联想词状态上报--**/
    public static final String SUGGEST_TIMEOUT="suggest_timeout";//超时统计为suggest_timeout
    public static final String SEARCH_TIMEOUT="search_timeout";//超时统计为search_timeout
    public static final String SUGGEST_UNREVIEVE="suggest_unrecieve";
}
