/*
 * Turns each focus request into a click on the requested view, so focusing an item acts the same
 * as selecting it.
 */
package com.letv.search.plugin.search.activity;

import android.view.View;

import com.letv.search.plugin.search.panel.FocusCallback;

final class ChildClickListener implements FocusCallback {
    final ChildSearchBoardActivity activity;

    ChildClickListener(ChildSearchBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusRequested(View view) {
        view.performClick();
    }
}
