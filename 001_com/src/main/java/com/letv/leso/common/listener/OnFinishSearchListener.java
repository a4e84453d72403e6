package com.letv.leso.common.listener;

import com.letv.leso.common.search.model.SearchResultItemModel;
import com.letv.leso.common.search.model.SearchResultModel;

/**
 * 搜索结束接口
 */
public interface OnFinishSearchListener {
    void onFinishSearch(SearchResultItemModel<SearchResultModel> data);
}
