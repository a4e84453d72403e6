/*
 * Item provider whose count is the size of its package-visible results list, or zero when that
 * list is null or empty.
 */
package com.letv.search.plugin.ux.view.adapter;

import com.letv.search.plugin.http.model.search.BaseResult;

import java.util.List;

/**
 * 搜索结果绑定者
 */
public abstract class ResultProvider extends ItemProvider {

    List<BaseResult> results;

    public ResultProvider(int spanColumn, int spanRow) {
        super(spanColumn, spanRow);
    }

    @Override
    public final int getCount() {
        return results != null && results.size() > 0 ? results.size() : 0;
    }
}
