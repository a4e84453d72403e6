package com.letv.search.plugin.detail.adapter;

/**
 * This listener is invoked when need next page data.
 */
public interface OnPageLoadListener {
    /**
     * @param pageIndex Pager Index
     */
    void onPageNeeded(int pageIndex);
}
