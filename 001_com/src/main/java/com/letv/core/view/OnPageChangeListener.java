package com.letv.core.view;

/**
 * The page listener under the name the older host search screens implement; the grid hands them
 * the same page notices as any PageChangeListener, which a screen hears under either name.
 */
public interface OnPageChangeListener extends PageChangeListener {

    /**
     * Routes the grid's notice to onPageSelected, so a screen that overrides only that method
     * still hears every page change.
     */
    @Override
    default void onPageChanged(int currentPage, int pageCount) {
        onPageSelected(currentPage, pageCount);
    }

    default void onPageSelected(int currentPage, int pageCount) {
    }
}
