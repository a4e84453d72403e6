package com.letv.search.plugin.ux.view;

/**
 * Asked by a result list whether it may scroll now.
 */
public interface ResultListListener {

    /**
     * False keeps the list from scrolling now.
     */
    boolean canScroll();
}
