/*
 * Runs on the main handler. It builds request parameters from the search map, adds the child flag,
 * executes the provider's shared request and then sets searchState to 1.
 */
package com.letv.search.plugin.search;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.http.parameter.SearchParameter;

import java.util.HashMap;

final class SearchRunnable implements Runnable {
    final SearchProvider owner;
    final HashMap params;

    SearchRunnable(SearchProvider provider, HashMap map) {
        owner = provider;
        params = map;
    }

    @Override
    public final void run() {
        RequestParams2 requestParams2 = new SearchParameter(params).combineParams();
        owner.request.execute(PanoResourceProvider.addChildFlag(requestParams2));
        owner.searchState = 1;
    }
}
