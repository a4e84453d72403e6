package com.letv.tv.guide.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * The page shown: the indicator follows, and the "more" hint goes on the last page.
 */
class GuideItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final GuideView view;

    GuideItemSelectedListener(GuideView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
        // GuideHandler turns from pageIndex, so it must follow the gallery's selection.
        view.pageIndex = position;
        view.indicator.setSelectedIndex(position);
        // Hidden on the last page, shown before it: with 4 pages, position 3 hides it.
        view.hintView.setVisibility(position >= view.adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
