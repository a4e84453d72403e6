/*
 * Dialog dismiss listener that asks the live detail activity to show its focus view again each
 * time the dialog closes.
 */
package com.letv.search.plugin.detail.activity;

import android.content.DialogInterface;

final class LiveDismissListener implements DialogInterface.OnDismissListener {

    final LiveDetailActivity activity;

    LiveDismissListener(final LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        activity.showFocusView();
    }
}
