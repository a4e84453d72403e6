package com.letv.leso.activity;

import android.view.View;

/**
 * A category tab of the star page: taking the focus shows that category.
 */
final class TabFocusListener implements View.OnFocusChangeListener {

    private final StarDetailsActivity activity;
    private final int index;

    TabFocusListener(StarDetailsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining the focus while the page runs switches the category. Focus that lands while
        // paused, or a lost focus, doesn't.
        if (hasFocus && !activity.paused) {
            activity.switchCategory(index);
        }
    }
}
