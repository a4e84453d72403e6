package com.letv.tv2.plugin.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds a {@link GreatWall}'s item views when its adapter's data changes.
 */
class WallDataObserver extends DataSetObserver {
    private final GreatWall wall;

    WallDataObserver(GreatWall wall) {
        this.wall = wall;
    }

    @Override
    public void onChanged() {
        // Only onChanged repopulates; an invalidated data set leaves the item views in place.
        wall.populate();
    }
}
