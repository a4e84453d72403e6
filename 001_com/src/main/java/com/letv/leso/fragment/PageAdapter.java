package com.letv.leso.fragment;

/**
 * The page indicator of the player page, as its videos tab drives it: the number of grid pages
 * (the indicator then counts the profile page too) and the grid page shown.
 */
public interface PageAdapter {

    void updatePageIndicator(int pageCount);

    void onVideoCountChanged(int page);

    /**
     * Both defaults only forward. Implementors supply the two abstract methods.
     */
    default void setPageCount(int pageCount) {
        updatePageIndicator(pageCount);
    }

    default void setCurrentPage(int page) {
        onVideoCountChanged(page);
    }
}
