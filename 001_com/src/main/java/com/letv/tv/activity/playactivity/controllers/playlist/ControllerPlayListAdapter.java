/*
 * Contract a play-list view needs beyond a plain ListAdapter: refetch and page data in either
 * direction, read the index shift, item sizing and per-screen count, report pages seen, and get
 * the item policy.
 */
package com.letv.tv.activity.playactivity.controllers.playlist;

import android.widget.ListAdapter;

public interface ControllerPlayListAdapter extends ListAdapter {
    void notifyDataSetChanged();

    void notifyDataSetInvalidated();

    void reFetchData();

    void feedDataForward();

    void feedDataBackward();

    int getIndexOffset();

    int getItemWidth();

    int getItemHeight();

    int getItemCountPerScreen();

    void onPageSeen(int pageIndex);

    IPlayListItemPolicy getItemPolicy();
}
