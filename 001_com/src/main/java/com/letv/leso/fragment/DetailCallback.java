package com.letv.leso.fragment;

/**
 * What the detail page hears from its main tab: the related-albums entry was chosen, or the
 * album could not be shown.
 */
public interface DetailCallback {

    /**
     * The related-albums entry was chosen on the main tab.
     */
    void focusRelatedTab();

    void onDetailLoadFailed();
}
