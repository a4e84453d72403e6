package com.letv.tv2.plugin.widget;

import android.view.View;

/**
 * A click on a cell of a {@link NavigationView}: its item click listener gets the cell and its
 * position.
 */
class ItemClickHandler implements View.OnClickListener {
    private final NavigationView navigation;
    private final int position;

    ItemClickHandler(NavigationView navigation, int position) {
        this.navigation = navigation;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (navigation.itemClickListener != null) {
            // There is no AdapterView here, so the parent is null, and the position is passed as
            // the id too.
            navigation.itemClickListener.onItemClick(null, v, position, position);
        }
    }
}
