package com.letv.leso.view;

/**
 * Lays the result grid out again after its cards were rebound (posted to the main thread).
 */
final class GridRefreshTask implements Runnable {

    private final SearchResultPageGrid grid;

    GridRefreshTask(SearchResultPageGrid grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        // Layout is requested before the redraw so the rebound cards are measured again.
        grid.requestLayout();
        grid.invalidate();
    }
}
