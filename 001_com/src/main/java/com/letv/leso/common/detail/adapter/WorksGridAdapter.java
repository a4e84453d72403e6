/*
 * Rest of a star's works after the first page: albums from index 4 on or, if there are no albums,
 * videos from index 6 on, with no claim on initial focus.
 */
package com.letv.leso.common.detail.adapter;

import android.app.Activity;

import com.letv.leso.common.detail.fragment.StarDetailsBaseFragment;
import com.letv.search.plugin.detail.model.StarAlbumInfoModel;
import com.letv.search.plugin.detail.model.StarCategoryInfoModel;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;

public class WorksGridAdapter extends GridAdapter {

    public WorksGridAdapter(StarDetailsBaseFragment fragment, StarCategoryInfoModel categoryModel) {
        super(fragment, categoryModel);
    }

    @Override
    protected boolean shouldRequestInitialFocus() {
        return false;
    }

    @Override
    protected StarVideoInfoModel getVideoInfo(int position) {
        // Offset by the six videos that the first page shows, so position 0 reads index 6.
        return videoList.get(position + 6);
    }


    @Override
    protected StarAlbumInfoModel getAlbumInfo(int position) {
        return albumList.get(position + 4);
    }

    @Override
    public int getCount() {
        Activity activity = fragment.getActivity();
        int count = 0;
        if(activity != null){
            if (albumList != null && albumList.size() > 0) {
                // For example, 10 albums give a count of 6, and positions 0 to 5 read indices 4 to
                // 9.
                count = (albumList.size() - 4);
            } else {
                count = (videoList.size() - 6);
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return albumList != null && albumList.size() > 0 ? albumList.get(position + 4) : videoList.get(position + 6);
    }
}
