package com.letv.leso.fragment;

/**
 * What a star page hears from its works grid: how many pages the grid has, and which one shows.
 */
public interface WorksListener {

    void onPageCountChanged(int pageCount);

    void onPageSelected(int page);
}
