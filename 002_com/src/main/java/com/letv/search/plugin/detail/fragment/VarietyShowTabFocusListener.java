/*
 * When an unselected tab gains focus, selects it, deselects every other tab and filters the
 * variety-show list by that tab's title, or by null for the first tab.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;

import com.letv.search.plugin.common.view.TabView;

final class VarietyShowTabFocusListener implements View.OnFocusChangeListener {
    final DetailSelectSetVarietyShowFragment fragment;

    VarietyShowTabFocusListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // A tab that is already selected regains focus without refiltering.
        if (hasFocus && !v.isSelected()) {
            // Index i pairs tabViews with tabTitles, so the two lists must line up.
            for (int i = fragment.tabViews.size() - 1; i >= 0; i--) {
                TabView view = fragment.tabViews.get(i);
                if (view == v) {
                    view.setSelected(true);
                    // the first tab passes no title
                    DetailSelectSetVarietyShowFragment.filterByMonth(fragment, i > 0 ? fragment.tabTitles.get(i) : null);
                } else {
                    view.setSelected(false);
                }
            }
        }
    }
}
