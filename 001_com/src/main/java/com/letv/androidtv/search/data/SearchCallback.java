package com.letv.androidtv.search.data;

import android.database.MatrixCursor;

import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;

import java.util.List;

/**
 * The global search's answer: fills the provider's suggestion rows from the search results (none on
 * a failed search) and wakes the query waiting on the lock.
 */
class SearchCallback implements TaskCallBack {

    private final SearchContentProvider mProvider;
    private final Object mLock;

    SearchCallback(SearchContentProvider provider, Object lock) {
        mProvider = provider;
        mLock = lock;
    }

    @Override
    public void callback(int type, String msg, String errorCode, Object result) {
        // A new empty cursor is set first, so a failed search leaves no rows rather than the
        // previous query's rows.
        mProvider.resultCursor = new MatrixCursor(SearchContentProvider.suggestColumns);
        if (type == 0 && result instanceof SearchResultItemModel) {
            List<SearchResultModel> items = ((SearchResultItemModel<SearchResultModel>) result).getItems();
            if (items != null) {
                // Each item's index in the results is passed as its row position.
                for (int i = 0; i < items.size(); i++) {
                    mProvider.addSearchRow(items.get(i), i);
                }
            }
        }
        // This runs on success and failure alike, so the waiting query is always woken.
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }
}
