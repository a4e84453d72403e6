/*
 * Receives StarWorkAdapter's focus result: the focused row's item with true, or null with false.
 */
package com.letv.search.plugin.detail.adapter;

import com.letv.search.plugin.http.model.search.BaseResult;

public interface OnResultSelectedListener {
    void onResultSelected(BaseResult baseResult, boolean isResultSelcted);
}
