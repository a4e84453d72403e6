package com.letv.search.plugin.search.panel;

/**
 * Asked for the pages before and after the ones a list shows.
 */
public interface LoadMoreListener {

    /**
     * Earlier pages, counted back from firstPage; later ones come through onLoadMore.
     */
    void onLoadPre(int lastPosition, int firstPage, int pageSize);

    void onLoadMore(int currentPage, int pageSize);
}
