/*
 * Relays adapter notifications to a PageGridView: on the main thread a change runs
 * refreshIfVisible directly, while from other threads it is posted to the grid's handler.
 * Invalidation resets the scroll.
 */
package com.letv.core.view;

import android.database.DataSetObserver;
import android.os.Looper;

final class AdapterDataObserver extends DataSetObserver {

    final PageGridView gridView;

    AdapterDataObserver(PageGridView gridView) {
        this.gridView = gridView;
    }

    final void refreshIfVisible() {
        if (gridView.layoutPending) {
            // Drops any queued message 1 so that message 2 is handled in its place.
            gridView.scrollHandler.removeMessages(1);
            gridView.scrollHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public final void onChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshIfVisible();
        } else {
            gridView.scrollHandler.post(new GridNotifyRunnable(this));
        }
    }

    @Override
    public final void onInvalidated() {
        gridView.resetScroll();
    }
}
