package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.BaseGridView;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ao;
import android.support.v17.leanback.widget.b;
import android.support.v17.leanback.widget.cm;
import android.support.v17.leanback.widget.cw;
import android.support.v17.leanback.widget.el;
import android.support.v17.leanback.widget.em;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.item.VideoListSection;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne$VideoListBean;

import java.util.List;

/**
 * 综艺分集 presenter
 * 
 */
public final class EpisodeRowPresenter extends el {

    @Override
    public final em a(ViewGroup parent) {
        return new EpisodeRowViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_variety_episodes, parent, false));
    }

    @Override
    public final void a(em viewHolder, Object item) {
        // Binds a variety-episode section into a horizontal grid whose card style depends on
        // whether any episode has an image.
        if (item != null && (item instanceof VideoListSection)) {
            HorizontalGridView gridView = ((EpisodeRowViewHolder) viewHolder).episodesGridView;
            VideoListSection mVideoListSection = (VideoListSection) item;
            List<DetailBeanAllInOne$VideoListBean> videos = mVideoListSection.getVideos();
            boolean hasImage = false;
            // Only the first 55 videos, or fewer, are scanned for an image, e.g. 80 videos scans
            // 55. A null list scans none, and then hasImage stays false.
            int videoCount = videos != null ? videos.size() < 55 ? videos.size() : 55 : 0;
            int i = 0;
            while (i < videoCount) {
                DetailBeanAllInOne$VideoListBean video = (DetailBeanAllInOne$VideoListBean) videos.get(i);
                if (StringUtils2.isNotEmpty(video.getImage())) {
                    hasImage = true;
                    break;
                }
                i++;
            }
            // When any scanned episode has an image, the flag passed is true, which
            // EpisodePresenter treats as textMode.
            b objectAdapter = new b(new EpisodePresenter(hasImage));
            // The full list is added to the adapter; the 55 limit applies only to the image scan.
            objectAdapter.a(mVideoListSection.getVideos());
            cw rowAdapter = new cw(objectAdapter);
            ao.a(rowAdapter, 2, true);
            // Grid height follows the same flag: dp_140 when hasImage is true, dp_238 otherwise.
            // It must be set before the adapter is attached so the first layout uses it.
            int gridViewHeight = hasImage ? (int) gridView.getContext().getResources().getDimension(R.dimen.dp_140) : (int) gridView.getContext().getResources().getDimension(R.dimen.dp_238);
            gridView.getLayoutParams().height = gridViewHeight;
            gridView.a(rowAdapter);
            ((BaseGridView) gridView).a(new cm(gridView));
        }
    }

    @Override
    public final void a(em viewHolder) {}
}
