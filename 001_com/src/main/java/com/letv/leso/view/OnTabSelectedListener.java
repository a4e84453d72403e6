package com.letv.leso.view;

import com.letv.search.plugin.common.view.ScrollPositionListener;

/**
 * What a page of the older search screens hears from its sliding row (LesoHorizontalScrollView):
 * a drag or fling that asks for the panel on one side (16 the left one, 1 the right one, 0 the
 * nearest), and the end of a drag.
 */
public interface OnTabSelectedListener extends ScrollPositionListener {

    void onPanelScrolled(int direction);

    void onPanelScrollEnd(int direction);

    @Override
    default void onPositionChanged(int direction) {
        onPanelScrolled(direction);
    }

    @Override
    default void onPositionSelected(int direction) {
        onPanelScrollEnd(direction);
    }
}
