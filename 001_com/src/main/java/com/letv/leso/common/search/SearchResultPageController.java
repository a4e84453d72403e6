/*
 * Rotates a fixed set of result grids so that the page being shown and its neighbours can be ready
 * ahead of time. mGridPageIndex records, for each grid, the page it holds, or -1 if it holds none.
 * getResultGridOfPage reuses a grid that already holds the requested page; otherwise it takes
 * another grid and fills it on the calling thread. Either way it first waits for any background
 * fill still running on that grid. Afterwards, unless paging is faster than 800 ms, buildViewCache
 * starts threads that fill the previous and next pages into grids whose pages are no longer near
 * the current one.
 */
package com.letv.leso.common.search;

import android.view.ViewGroup;
import android.widget.GridLayout;

import com.letv.leso.common.search.view.SearchResultPageGrid;

/**
 * 管理搜索结果分页使用的若干个网格视图，并在后台线程中为相邻页面预先填充缓存。
 */
public class SearchResultPageController {

    /**
     * Grids holding pages within this distance of the current page are kept; grids holding pages
     * farther away may be reused for prefetching.
     */
    private static final int VIEW_CACHE_SPAN = 1;

    /**
     * Marks a grid in mGridPageIndex as holding no page.
     */
    private static final int INVALID_PAGE_INDEX = -1;

    /**
     * In milliseconds; a page request within this gap of the previous one skips prefetching, so
     * fast paging does not start fill threads for pages it skips past.
     */
    private static final int PAGE_CACHE_IGNORE_TIME_GAP = 800;

    private final SearchResultViewFiller mResultFiller;

    private final SearchResultPageGrid[] mResultGrids;

    /**
     * Parallel to mResultGrids: entry i is the page that grid i was last assigned, possibly with
     * its fill still running on a cache thread.
     */
    private final int[] mGridPageIndex;

    private int mCurrentPageIndex;

    /**
     * Updated on every page request and compared against PAGE_CACHE_IGNORE_TIME_GAP.
     */
    private long mLastPagingTime;

    /**
     * The grid returned last; the lookup ignores it, so each request hands out a grid other than
     * this one.
     */
    private SearchResultPageGrid mCurrentResultGrid;

    public SearchResultPageController(SearchResultViewFiller resultFiller,
                                      SearchResultPageGrid[] resultGrids) {
        mResultFiller = resultFiller;
        mResultGrids = resultGrids;
        mGridPageIndex = new int[mResultGrids.length];

        // resultGrids must not be empty; grid 0 starts as current, so with two or more grids the
        // first request fills a different grid.
        mCurrentResultGrid = mResultGrids[0];

        for (int i = 0; i < mGridPageIndex.length; i++) {
            mGridPageIndex[i] = INVALID_PAGE_INDEX;
        }
    }

    /**
     * Marks every grid as empty so the next request refills; it does not stop cache threads
     * already running.
     */
    public void ignoreViewCache() {
        for (int i = 0; i < mGridPageIndex.length; i++) {
            mGridPageIndex[i] = INVALID_PAGE_INDEX;
        }
    }

    public GridLayout getResultGridOfPage(int pageIndex) {
        mCurrentPageIndex = pageIndex;

        // Searches for a non-current grid that already holds pageIndex; e.g. with grids holding
        // [2, 3, 4], the current one holding 3, a request for 4 switches to the third grid without
        // refilling.
        int cachedIndex = 0;
        while (cachedIndex < mGridPageIndex.length) {
            if (mGridPageIndex[cachedIndex] == pageIndex
                    && mResultGrids[cachedIndex] != mCurrentResultGrid) {
                mCurrentResultGrid = mResultGrids[cachedIndex];
                break;
            }
            cachedIndex++;
        }

        if (cachedIndex == mGridPageIndex.length) {
            // there is no cache for pageIndex yet
            for (SearchResultPageGrid grid : mResultGrids) {
                // Takes the first grid that is not current; it may still be running a prefetch for
                // some other page, so that thread is joined before the grid is overwritten.
                if (grid != mCurrentResultGrid) {
                    mCurrentResultGrid = grid;
                    break;
                }
            }

            if (mCurrentResultGrid.getCacheThread() != null
                    && mCurrentResultGrid.getCacheThread().isAlive()) {
                try {
                    mCurrentResultGrid.getCacheThread().join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mCurrentResultGrid.setCacheThread(null);

            // Fills synchronously on the calling thread, so the returned grid is complete.
            mResultFiller.fillResultGrid(mCurrentResultGrid, pageIndex);

            for (int i = 0; i < mGridPageIndex.length; i++) {
                if (mResultGrids[i] == mCurrentResultGrid) {
                    mGridPageIndex[i] = pageIndex;
                }
            }
        } else if (mCurrentResultGrid.getCacheThread() != null
                && mCurrentResultGrid.getCacheThread().isAlive()) {
            // Cache hit: the grid may still be filled by its prefetch thread, so wait for it to
            // finish before returning the grid.
            try {
                mCurrentResultGrid.getCacheThread().join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mCurrentResultGrid.setCacheThread(null);
        }

        if ((System.currentTimeMillis() - mLastPagingTime) > PAGE_CACHE_IGNORE_TIME_GAP) {
            buildViewCache();
        }

        // Set on every call, so a run of requests each under 800 ms apart keeps skipping prefetch
        // until paging pauses.
        mLastPagingTime = System.currentTimeMillis();

        return mCurrentResultGrid;
    }

    /**
     * The next page is prefetched only when isNextPageAvailable says it can be shown; the previous
     * page is prefetched whenever the current page is not the first.
     */
    public void buildViewCache() {
        if (mResultFiller.isNextPageAvailable(mCurrentPageIndex)) {
            buildCacheForPage(mCurrentPageIndex + 1);
        }

        if (mCurrentPageIndex != 0) {
            buildCacheForPage(mCurrentPageIndex - 1);
        }
    }

    private void buildCacheForPage(final int pageIndex) {
        boolean cacheExists = false;
        for (int i = 0; i < mGridPageIndex.length; i++) {
            if (mGridPageIndex[i] == pageIndex) {
                cacheExists = true;
                break;
            }
        }
        if (cacheExists) {
            return;
        }

        // Picks the first grid that is empty or holds a page more than one away from the current
        // page; e.g. current page 5 with grids [4, 5, 6] finds none and nothing is prefetched,
        // while [2, 5, -1] reuses grid 0.
        int cacheAvaiableIndex = 0;
        while (cacheAvaiableIndex < mGridPageIndex.length) {
            if (mGridPageIndex[cacheAvaiableIndex] == INVALID_PAGE_INDEX
                    || Math.abs(mGridPageIndex[cacheAvaiableIndex] - mCurrentPageIndex) > VIEW_CACHE_SPAN) {
                break;
            }
            cacheAvaiableIndex++;
        }

        // Final copy of the index for the anonymous Runnable.
        final int cacheIndex = cacheAvaiableIndex;
        if (cacheAvaiableIndex < mGridPageIndex.length) {

            ViewGroup parentView = (ViewGroup) mResultGrids[cacheAvaiableIndex].getParent();
            // parentView不为空时要先移除一次，不然在调用parentView.addView()的时候会报错
            if (parentView != null) {
                parentView.removeViewInLayout(mResultGrids[cacheAvaiableIndex]);
            }
            // The page is recorded before the thread starts, so a later request treats it as
            // cached and joins the thread instead of refilling the grid.
            mGridPageIndex[cacheAvaiableIndex] = pageIndex;
            Thread cacheThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    mResultFiller.fillResultGrid(mResultGrids[cacheIndex], pageIndex);
                }
            });
            mResultGrids[cacheAvaiableIndex].setCacheThread(cacheThread);

            cacheThread.start();
        }
    }

}
