/*
 * First page of a star's works: up to four albums or, if there are no albums, up to six videos,
 * and the first cell may take initial focus.
 */
package com.letv.leso.common.detail.adapter;

import android.app.Activity;

import com.letv.leso.common.detail.fragment.StarDetailsBaseFragment;
import com.letv.search.plugin.detail.model.StarAlbumInfoModel;
import com.letv.search.plugin.detail.model.StarCategoryInfoModel;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;

public class ProfileGridAdapter extends GridAdapter {

    public ProfileGridAdapter(StarDetailsBaseFragment fragment, StarCategoryInfoModel categoryModel) {
        super(fragment, categoryModel);
    }

    @Override
    protected boolean shouldRequestInitialFocus() {
        return true;
    }

    @Override
    protected StarVideoInfoModel getVideoInfo(int position) {
        // An out-of-range position gives null instead of throwing.
        return position < videoList.size() ? videoList.get(position) : null;
    }


    @Override
    protected StarAlbumInfoModel getAlbumInfo(int position) {
        return position < albumList.size() ? albumList.get(position) : null;
    }

    @Override
    public int getCount() {
        int count = 0;
        // The count is 0 while the fragment has no activity, because getView needs the activity's
        // inflater.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            if (albumList != null && albumList.size() > 0) {
                // For example, 3 albums give a count of 3; 9 videos and no albums give 6.
                count = (albumList.size() > 4 ? 4 : albumList.size());
            } else if (videoList != null && videoList.size() > 0) {
                count = (videoList.size() > 6 ? 6 : videoList.size());
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return albumList != null && albumList.size() > 0 ? albumList.get(position) : videoList.get(position);
    }
}
