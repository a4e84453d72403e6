package com.letv.tv.listener;

import android.view.ViewGroup;

/**
 * Told when a row of the vertical detail page has made its view: the row's container and its view
 * type (10 header, 11 series, 12 a list), so the page can hand the container to its activity.
 */
public interface IRecyclerLoadListener {

    /**
     * Only 10, 11 and 12 carry a meaning; handle any other type as unknown.
     */
    void onLoaded(ViewGroup viewGroup, int type);
}
