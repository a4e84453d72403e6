package com.letv.leso.activity;

import android.view.View;

/**
 * A tab title of the detail page: taking the focus shows that tab.
 */
final class TabFocusChangeListener implements View.OnFocusChangeListener {

    private final DetailActivity activity;
    private final int index;

    TabFocusChangeListener(DetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining the focus while the page runs switches the tab. Focus that lands while
        // paused, or a lost focus, doesn't.
        if (hasFocus && !activity.paused) {
            activity.selectTab(index);
        }
    }
}
