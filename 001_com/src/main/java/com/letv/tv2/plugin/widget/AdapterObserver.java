package com.letv.tv2.plugin.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds a {@link NavigationView}'s cells when its adapter's data changes.
 */
class AdapterObserver extends DataSetObserver {
    private final NavigationView view;

    AdapterObserver(NavigationView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        // Only onChanged is handled; an invalidated data set leaves the cells as they are.
        view.rebuildItems();
    }
}
