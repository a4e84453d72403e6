/*
 * Sets the item view as selected while it holds focus and clears that state when focus leaves, so
 * selected-state drawables follow focus.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

final class RecommendItemFocusListener implements View.OnFocusChangeListener {

    final RecommendItemHolder holder;

    RecommendItemFocusListener(RecommendItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean has) {
        if (has) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }
}
