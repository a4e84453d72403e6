/*
 * Keeps focus in the source grid. Whenever the grid loses focus it is asked to take it back, and
 * gaining focus does nothing. The held fragment is not used.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.view.View;

final class SourceFocusChangeListener implements View.OnFocusChangeListener {
    final SourceChangeFragment fragment;
    final HorizontalGridView gridView;

    SourceFocusChangeListener(SourceChangeFragment fgtm,
            HorizontalGridView view) {
        fragment = fgtm;
        gridView = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus)
            gridView.requestFocus();
    }
}
