/*
 * Base adapter for a star's works grid, built from one StarCategoryInfoModel. Whenever the album
 * list has an entry it is used instead of the video list. Subclasses decide which slice of the
 * list each position maps to and whether the first cell may take initial focus. getView inflates
 * the album or video layout, binds the model, and sends key and click events to the owning
 * fragment, which reads the model from the view tag and the position from R.id.position_index.
 */
package com.letv.leso.common.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.leso.common.R;
import com.letv.leso.common.detail.fragment.StarDetailsBaseFragment;
import com.letv.search.plugin.detail.model.StarAlbumInfoModel;
import com.letv.search.plugin.detail.model.StarCategoryInfoModel;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;
import com.letv.leso.common.detail.view.StarWorkAlbumView;
import com.letv.leso.common.detail.view.StarWorkVideoView;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.leso.common.voice.ViewVoiceBinder;

import java.util.ArrayList;

public abstract class GridAdapter extends BaseAdapter{

    /**
     * Supplies the inflater, the key and click listeners, the initial-focus flags and the view
     * above the grid.
     */
    protected StarDetailsBaseFragment fragment;

    protected StarCategoryInfoModel categoryInfo;

    protected final ArrayList<StarVideoInfoModel> videoList;

    protected final ArrayList<StarAlbumInfoModel> albumList;

    /**
     * Cells at positions below this count form the top row and get an upward focus link.
     */
    private static final int FIRST_PAGE_COLUMN_COUNT = 2;

    public GridAdapter(StarDetailsBaseFragment fragment, StarCategoryInfoModel categoryModel) {
        this.fragment = fragment;
        this.categoryInfo = categoryModel;
        // Both lists come from categoryInfo.getDataList(), so categoryModel and its data list must
        // be non-null; either list may still be null.
        this.videoList = this.categoryInfo.getDataList().getVideo_list();
        this.albumList = this.categoryInfo.getDataList().getAlbum_list();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        if (convertView == null) {
            // Uses the same album-first test as the binding below, so a recycled view has the
            // container type that the cast expects.
            if (albumList != null && albumList.size() > 0) {
                mView = fragment.getActivity().getLayoutInflater().inflate(
                        R.layout.star_work_profile_album, null);
            } else {
                mView = fragment.getActivity().getLayoutInflater().inflate(
                        R.layout.star_work_profile_video, null);
            }
        }

        if (albumList != null && albumList.size() > 0) {
            StarWorkAlbumView mStarAlbumWorksView = (StarWorkAlbumView) mView
                    .findViewById(R.id.star_work_profile_container);
            StarAlbumInfoModel albumInfo = getAlbumInfo(position);
            mStarAlbumWorksView.setStarWorkInfo(albumInfo);
            mView.setTag(albumInfo);
            ViewVoiceBinder.bindVoiceCommand(mView, albumInfo.getName());
        } else {
            StarWorkVideoView mStarVideoWorksView = (StarWorkVideoView) mView
                    .findViewById(R.id.star_work_profile_container);
            StarVideoInfoModel videoInfo = getVideoInfo(position);
            mStarVideoWorksView.setStarWorkInfo(videoInfo);
            mView.setTag(videoInfo);
            ViewVoiceBinder.bindVoiceCommand(mView, videoInfo.getName());
        }

        mView.setTag(R.id.position_index, position);

        mView.setOnKeyListener(fragment);
        mView.setOnClickListener(fragment);

        mView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!FeatureManager.isShowFocus()) {
                    if (hasFocus) {
                        LargeFocusUtil.playAnimationFocusIn(v);
                    } else {
                        LargeFocusUtil.playAnimationFocusOut(v);
                    }
                }

            }
        });

        // Only the first cell takes focus, and only when the subclass allows it and the fragment
        // reports an initial launch with default focus. Clearing the flag makes this happen once,
        // even though getView is called again for position 0.
        if (this.shouldRequestInitialFocus() && position == 0 && fragment.isInitialLaunch()
                && fragment.isDefaultFocus()) {
            mView.requestFocus();
            fragment.setInitialLaunch(false);
        }

        // For example, positions 0 and 1 move focus up to fragment.getFocusUpView(), while
        // position 2 keeps the default.
        if (position < FIRST_PAGE_COLUMN_COUNT && fragment.getFocusUpView() != null) {
            mView.setNextFocusUpId(fragment.getFocusUpView().getId());
        }

        return mView;
    }

    protected abstract StarVideoInfoModel getVideoInfo(int position);

    protected abstract boolean shouldRequestInitialFocus();

    protected abstract StarAlbumInfoModel getAlbumInfo(int position);

}
