/*
 * Handles the search reply for its SearchProvider. It unwraps the SearchData, parses the item
 * strings and publishes either the models or a failure, then marks the provider idle. Every
 * failure path publishes null data, a zero total and resultCode 1, while success uses resultCode
 * 0.
 */
package com.letv.search.plugin.search;

import android.util.Log;

import com.letv.coresdk.request.ResponseCallback;
import com.letv.core.http.simple.CommonResponse;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.SearchData;
import com.letv.search.plugin.search.panel.SearchResultPanel;

import java.util.List;

final class SearchResponseCallback implements ResponseCallback {
    final SearchProvider owner;

    SearchResponseCallback(SearchProvider provider) {
        owner = provider;
    }

    @Override
    public final void callback(int requestId, String url, String params, Object result) {
        // Only requestId 0 with a non-null result is read as a reply; anything else is reported as
        // a failure.
        if (requestId == 0 && result != null) {
            SearchData data = (SearchData) ((CommonResponse) result).getData();
            if (data == null) {
                owner.notifyResult(owner.word, null, 0, null, 1, null, null);
                // searchState is left as it is
                return;
            } else {
                List<String> list = data.getList();
                if (list == null || list.size() <= 0) {
                    owner.notifyResult(owner.word, null, 0, null, 1, null, null);
                    return;
                } else {
                    // The page number goes into a static field of SearchResultPanel, so it is
                    // shared across all providers.
                    SearchResultPanel.currentPage = data.getCurrentPage();
                    if (SearchResultPanel.currentPage == 1 && data.getCartoonFilter() != null) {
                        Log.i("TAG>>", "CartoonFilter = " + data.getCartoonFilter());
                        // The list has at least one entry here, so index 1 is valid. The filter
                        // string lands after the first item and parseResults treats it as an
                        // ordinary entry.
                        list.add(1, data.getCartoonFilter());
                    }
                    List<BaseResult> models = SearchProvider.parseResults(list, data.getDataReport());
                    if (models != null && models.size() > 0) {
                        owner.notifyResult(owner.word, models, data.getCount(), data.getCategoryList(), 0, data.getEc(), data.getCorrectedKey());
                    } else {
                        owner.notifyResult(owner.word, null, 0, null, 1, null, null);
                    }
                }
            }
        } else {
            owner.notifyResult(owner.word, null, 0, null, 1, null, null);
        }
        // Reached by the success branch and by the last two failure branches; the early returns
        // above skip it.
        owner.searchState = 0;
    }
}
