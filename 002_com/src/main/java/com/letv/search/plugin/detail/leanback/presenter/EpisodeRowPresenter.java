/*
 * Builds one horizontal row of variety-show episodes from a VideoListSection. Binding scans the
 * section's videos for a poster to choose between image and text episode cards. It then creates a
 * fresh EpisodePresenter, adapter and bridge adapter for the row's grid, and sizes the grid to
 * match the chosen mode.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.FocusHighlightHelper;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ItemBridgeAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.item.VideoListSection;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.List;

/**
 * 综艺分集 presenter
 * 
 */
public final class EpisodeRowPresenter extends Presenter {

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EpisodeRowViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_variety_episodes, parent, false));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Any item other than a non-null VideoListSection leaves the grid as it was.
        if (item != null && (item instanceof VideoListSection)) {
            HorizontalGridView gridView = ((EpisodeRowViewHolder) viewHolder).episodesGridView;
            VideoListSection mVideoListSection = (VideoListSection) item;
            List<DetailBeanAllInOne.VideoListBean> videos = mVideoListSection.getVideos();
            boolean hasImage = false;
            // Caps the scan at 55 videos. With 100 videos whose first poster is on the 60th,
            // videoCount is 55, hasImage stays false and the row shows text cards. A null list
            // gives a count of 0 and also text mode.
            int videoCount = videos != null ? videos.size() < 55 ? videos.size() : 55 : 0;
            int i = 0;
            while (i < videoCount) {
                DetailBeanAllInOne.VideoListBean video = videos.get(i);
                if (StringUtils2.isNotEmpty(video.getImage())) {
                    hasImage = true;
                    break;
                }
                i++;
            }
            // When no scanned episode has an image, EpisodePresenter runs in textMode.
            ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(new EpisodePresenter(!hasImage));
            // Every video is added, not only the scanned ones, so the cap limits the image check
            // but not the row length.
            objectAdapter.addAll(0, mVideoListSection.getVideos());
            ItemBridgeAdapter rowAdapter = new ItemBridgeAdapter(objectAdapter);
            // Adds leanback's browse-item focus highlight to each card the bridge adapter creates.
            FocusHighlightHelper.setupBrowseItemFocusHighlight(rowAdapter, 2, true);
            // Grid height follows the mode: the dp_140 dimension with posters, dp_238 in text
            // mode. It is set on the layout params before the adapter is attached.
            int gridViewHeight = hasImage ? (int) gridView.getContext().getResources().getDimension(R.dimen.dp_140) : (int) gridView.getContext().getResources().getDimension(R.dimen.dp_238);
            gridView.getLayoutParams().height = gridViewHeight;
            gridView.setAdapter(rowAdapter);
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}
}
