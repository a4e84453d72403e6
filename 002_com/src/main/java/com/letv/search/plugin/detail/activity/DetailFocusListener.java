/*
 * Tab focus listener: on gaining focus, calls selectTab on the owning DetailActivity with the
 * position fixed at construction, unless its isPaused flag is set; focus loss is ignored.
 */
package com.letv.search.plugin.detail.activity;

import android.view.View;

final class DetailFocusListener implements View.OnFocusChangeListener {
    final DetailActivity activity;
    final int position;

    DetailFocusListener(DetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !activity.isPaused) {
            activity.selectTab(position);
        }
    }
}
