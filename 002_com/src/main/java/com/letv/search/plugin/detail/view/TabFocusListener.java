/*
 * Selects a tab when it gains focus, but only if it is the tab that StarTabRecycleView remembers
 * as focusedView. It moves the selected look to that tab and reports its category only when the
 * name differs from the last one reported.
 */
package com.letv.search.plugin.detail.view;

import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.StarCategoryModel;

final class TabFocusListener implements View.OnFocusChangeListener {
    final StarTabRecycleView tabView;

    TabFocusListener(StarTabRecycleView starTabRecycleView) {
        tabView = starTabRecycleView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Focus that lands on any other tab is ignored.
            if (v != tabView.focusedView) {
                tabView.log.info("v != focusView");
                return;
            }
            tabView.deselectTab();
            tabView.selectedTab = (TextView) v;
            tabView.selectTab();
            StarCategoryModel model = (StarCategoryModel) v.getTag(R.id.star_category_model);
            // Tabs with no model or an empty name stay selected visually but load nothing.
            if(model == null || StringUtils2.isEmpty(model.getName())) return;
            if (model.getName().equals(tabView.selectedTabName)) {
                tabView.log.info("the select has loaded");
            } else {
                tabView.log.info("to load this tab");
                tabView.tabListener.onCategorySelected(model);
                tabView.selectedTabName = model.getName();
            }
        }
    }
}
