package com.letv.leso.fragment;

/**
 * What a star page hears from its profile tab: the category has no works, or the tab has shown
 * its works.
 */
public interface ProfileListener {

    void onCategoryEmpty();

    void onViewInitFinish();
}
