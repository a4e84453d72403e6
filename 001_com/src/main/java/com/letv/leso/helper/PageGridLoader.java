package com.letv.leso.helper;

import android.widget.GridLayout;

import com.letv.leso.view.SearchResultPageGrid;

/**
 * Gives the older search board's result panel the grid of a page: three grids are reused in turn,
 * so the pages before and after the shown one keep theirs.
 */
public final class PageGridLoader {

    private final PageAdapter adapter;
    private final SearchResultPageGrid[] grids;

    public PageGridLoader(PageAdapter adapter, SearchResultPageGrid[] grids) {
        this.adapter = adapter;
        this.grids = grids;
    }

    public void reset() {
        for (SearchResultPageGrid grid : grids) {
            grid.clearViews();
            grid.setTag(null);
        }
    }

    public GridLayout getPageGrid(int pageIndex) {
        // Grids are picked by page modulo their count. With three grids, page 3 reuses page 0's
        // grid, which bindPage clears and rebinds.
        SearchResultPageGrid grid = grids[pageIndex % grids.length];
        adapter.bindPage(grid, pageIndex);
        return grid;
    }
}
