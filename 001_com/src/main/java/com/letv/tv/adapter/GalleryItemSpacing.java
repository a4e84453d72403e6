package com.letv.tv.adapter;

import com.letv.tv.LetvApp;
import com.letv.tv.R;

/**
 * The space between two items of the older detail pages' gallery rows, as the other gallery
 * walls use it.
 */
public final class GalleryItemSpacing {
    public static final int spacing = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_57dp);

    private GalleryItemSpacing() {
    }
}
