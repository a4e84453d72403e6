/*
 * Tracks the vertical scroll offset of the result list and, once scrolling comes to rest at a
 * different offset, tells the panel that it is idle and the scroll has ended.
 */
package com.letv.search.plugin.search.panel;

import android.support.v7.widget.RecyclerView;

final class SearchResultScrollListener extends RecyclerView.OnScrollListener {
    final SearchResultPanel panel;

    SearchResultScrollListener(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case 0:
                // Scrolling stopped at a new offset.
                if (this.panel.settledScroll != this.panel.scrollY) {
                    this.panel.settledScroll = this.panel.scrollY;
                    // onScrollIdle is called before onScrollEnd.
                    this.panel.onScrollIdle();
                    this.panel.onScrollEnd();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollY sums every dy, so scrolling down 120 and then up 40 leaves it at 80, and an idle
        // state at 80 with settledScroll at 0 fires both callbacks once.
        this.panel.scrollY = this.panel.scrollY + dy;
    }
}
