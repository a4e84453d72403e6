/*
 * Adapts the ViewTracker interface to the result panel's track presenter and forwards each tracked
 * view and its parameters as a TRACK dispatch.
 */
package com.letv.search.plugin.search.panel;

import android.view.View;

import com.letv.search.plugin.ux.presenter.TrackPresenter;
import com.letv.search.plugin.ux.presenter.ViewTracker;

final class SearchResultActionListener implements ViewTracker {
    final SearchResultPanel panel;

    SearchResultActionListener(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void track(View tagged, String... params) {
        // trackPresenter must be set before any view is tracked, or this call throws a
        // NullPointerException.
        this.panel.trackPresenter.dispatch(TrackPresenter.TRACK, tagged, params);
    }
}
