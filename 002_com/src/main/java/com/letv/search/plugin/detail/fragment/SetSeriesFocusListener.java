/*
 * When a page tab of the series grid gains focus, this listener scrolls the fragment's gridView to
 * the page whose number is that tab's index in the fragment's tabs list.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;

/**
 * <b>用于“选集”分页的焦点和焦点移动事件</b></br> </br>
 *
 */
final class SetSeriesFocusListener implements View.OnFocusChangeListener {

    /**
     * 选集寄宿的Fragment
     */
    final DetailSelectSetSeriesFragment seriesFragment;

    SetSeriesFocusListener(DetailSelectSetSeriesFragment selectSeries) {
        this.seriesFragment = selectSeries;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int oldValue = seriesFragment.gridView.getCurrentPage();
            int position = seriesFragment.tabs.indexOf(v);
            // Example: on page 2, focusing tab 3 gives a distance of 1 and a smooth scroll, while
            // tab 5 gives 3 and a direct jump.
            int newValue = Math.abs(oldValue - position);
            // 只有相邻分页之间切换时才平滑滚动
            seriesFragment.gridView.scrollToPage(position, newValue > 1 ? false : true);
        }
    }
}
