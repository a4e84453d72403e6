package com.letv.leso.fragment;

import com.letv.leso.view.OnTabSelectedListener;

/**
 * The detail page as its main tab and sliding row see it: the tabs follow the content, 0 snapping
 * to the nearest tab, 16 keeping the tab at the scroll position, any other direction moving to the
 * next one. A drag of the row is a scroll change, its end a focus change.
 */
public interface OnScrollChangeListener extends OnTabSelectedListener {

    void onScrollChanged(int state);

    void onFocusChanged(int direction);

    /**
     * A panel drag passes its direction through unchanged, so the 0 and 16 rules apply to it too.
     */
    @Override
    default void onPanelScrolled(int direction) {
        onScrollChanged(direction);
    }

    @Override
    default void onPanelScrollEnd(int direction) {
        onFocusChanged(direction);
    }
}
