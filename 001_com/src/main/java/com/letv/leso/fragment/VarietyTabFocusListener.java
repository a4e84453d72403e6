package com.letv.leso.fragment;

import android.view.View;

/**
 * A month tab that takes the focus becomes the selected one and filters the issues to its month
 * (the first tab shows them all); the selected tab taking the focus back changes nothing.
 */
final class VarietyTabFocusListener implements View.OnFocusChangeListener {

    private final DetailSelectSetVarietyShowFragment fragment;

    VarietyTabFocusListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A selected tab taking the focus back returns early, so the issues are not filtered
        // again.
        if (!hasFocus || v.isSelected()) {
            return;
        }
        // Every tab is visited, so only the focused one stays selected.
        for (int i = fragment.tabViews.size() - 1; i >= 0; i--) {
            boolean selected = fragment.tabViews.get(i) == v;
            fragment.tabViews.get(i).setSelected(selected);
            if (selected) {
                // Tab 0 filters with null, which shows every issue. Tab i filters with label i.
                DetailSelectSetVarietyShowFragment.filterVideos(fragment, i > 0 ? fragment.tabLabels.get(i) : null);
            }
        }
    }
}
