/*
 * Receives the result of a finished search as a search result item model.
 */
package com.letv.leso.common.listener;

import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;

/**
 * 搜索结束接口
 */
public interface OnFinishSearchListener {
    void onFinishSearch(SearchResultItemModel<SearchResultModel> data);
}
