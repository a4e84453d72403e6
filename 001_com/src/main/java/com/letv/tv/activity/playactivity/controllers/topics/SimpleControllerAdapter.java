/*
 * A ListAdapterWrapper whose ControllerPlayListAdapter hooks all do nothing: fetching and feeding
 * are empty, the index offset is 0, item width and height are -1 and items per screen is 0. Unlike
 * TopicLabelAdapter in LabelListController, it reports no page views and returns a null item
 * policy.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.widget.BaseAdapter;

import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.activity.playactivity.controllers.playlist.ListAdapterWrapper;

public class SimpleControllerAdapter extends ListAdapterWrapper implements ControllerPlayListAdapter {

    public SimpleControllerAdapter(BaseAdapter innerAdapter) {
        super(innerAdapter);
    }

    @Override
    public void reFetchData() {}

    @Override
    public void feedDataForward() {}

    @Override
    public void feedDataBackward() {}

    @Override
    public int getIndexOffset() {
        return 0;
    }

    @Override
    public int getItemWidth() {
        return -1;
    }

    @Override
    public int getItemHeight() {
        return -1;
    }

    @Override
    public int getItemCountPerScreen() {
        return 0;
    }

    @Override
    public void onPageSeen(int pagePos) {

    }

    @Override
    public IPlayListItemPolicy getItemPolicy() {
        return null;
    }
}
