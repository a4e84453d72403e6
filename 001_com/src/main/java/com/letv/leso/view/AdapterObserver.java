package com.letv.leso.view;

import android.database.DataSetObserver;

/**
 * Refreshes the suggestion list's rows whenever its adapter's data changes.
 */
final class AdapterObserver extends DataSetObserver {

    private final SuggestionListView listView;

    AdapterObserver(SuggestionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.refreshViews();
    }

    /**
     * Invalidated data refreshes the rows the same way a change does.
     */
    @Override
    public void onInvalidated() {
        listView.refreshViews();
    }
}
