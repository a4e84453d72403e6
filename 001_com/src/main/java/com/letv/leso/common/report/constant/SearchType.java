/*
 * Names the kinds of search a report can record, as plain constants.
 */
package com.letv.leso.common.report.constant;

public enum SearchType {

    HISTORY_SEARCH,

    RECOMMEND_SEARCH,

    DIRECT_SEARCH,

    SUGGEST_SEARCH,

    CATEGORY_SEARCH
    ;

}
