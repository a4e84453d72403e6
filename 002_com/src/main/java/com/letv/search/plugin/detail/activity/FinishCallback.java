/*
 * Closes the search-by-video activity when an error toast reports it closed, reaching that
 * activity through the SearchVideoCallback this listener was built with.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.search.plugin.callback.CloseListener;

/**
 * @类名:
 *       FinishCallback
 * @类路径:
 *       com.letv.search.plugin.detail.activity.FinishCallback
 */
final class FinishCallback implements CloseListener {

    final SearchVideoCallback callback;

    FinishCallback(SearchVideoCallback searchVideoCallback) {
        callback = searchVideoCallback;
    }

    @Override
    public final void onClose() {
        callback.activity.finish();
    }
}
