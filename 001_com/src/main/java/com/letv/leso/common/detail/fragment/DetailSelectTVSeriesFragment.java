/*
 * Lists TV-series episodes for the shared select-set base fragment, which gets its adapter, its
 * special-type flag and its episode list from here. collectEpisodeVideos keeps the videos whose
 * videoType is "1". While a series is still updating, it also appends preview clips for the next
 * two episodes. isUpdateDone compares the model's current episode count with its total.
 */
package com.letv.leso.common.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.common.detail.adapter.DetailSelectTVSeriesAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;

/**
 * 电视剧分集
 */
public class DetailSelectTVSeriesFragment extends DetailSelectSetSeriesFragment implements PageGridView.IListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    protected void initAdapter() {
        adapter = new DetailSelectTVSeriesAdapter(getActivity());
    }

    @Override
    protected void updateSpecialVideoType() {
        // The flag needs both a category id that parses to 2 and a vType of "180001".
        isSpecialVideoType = Integer.parseInt(detailModel.getCategoryId()) == 2 && "180001".equals(detailModel.vType);
    }

    @Override
    protected void collectEpisodeVideos() {
        // The list is reused across calls and cleared first, so episodes from an earlier model do
        // not remain.
        if (episodeVideos == null) {
            episodeVideos = new ArrayList<DetailVideoInfo>();
        } else {
            episodeVideos.clear();
        }
        if (detailModel.getVideoList() == null) {
            return;
        }
        for (DetailVideoInfo video : detailModel.getVideoList()) {
            if ("1".equals(video.getVideoType())) {
                episodeVideos.add(video);
            }
        }

        // 更新未完成时，添加接下来两集的预告片
        if ("1".equals(detailModel.getSrc()) && "180001".equals(detailModel.vType)) {
            boolean updateDone = isUpdateDone();
            if (!updateDone) {
                try {
                    // With nowEpisodes "10", the loop looks for videos of vType "180002" whose
                    // episodes are "11" and "12", marks them as previews, and stops once both are
                    // found.
                    int nowEpisodes = Integer.parseInt(detailModel.getNowEpisodes());
                    DetailVideoInfo nextEpisodePreviewVideo = null;
                    DetailVideoInfo nextNextEpisodePreviewVideo = null;
                    for (DetailVideoInfo video : detailModel.getVideoList()) {
                        if ("180002".equals(video.vType)
                                && video.getEpisodes().equals(String.valueOf(nowEpisodes + 1))) {
                            video.setPreview(true);
                            nextEpisodePreviewVideo = video;
                            if (nextNextEpisodePreviewVideo != null) {
                                break;
                            }
                        }
                        if ("180002".equals(video.vType)
                                && video.getEpisodes().equals(String.valueOf(nowEpisodes + 2))) {
                            video.setPreview(true);
                            nextNextEpisodePreviewVideo = video;
                            if (nextEpisodePreviewVideo != null) {
                                break;
                            }
                        }
                    }
                    // The second preview is added only after the first, so the list never jumps
                    // straight to the episode after next.
                    if (nextEpisodePreviewVideo != null) {
                        episodeVideos.add(nextEpisodePreviewVideo);
                        if (nextNextEpisodePreviewVideo != null) {
                            episodeVideos.add(nextNextEpisodePreviewVideo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Done only when nowEpisodes is non-empty and equals episodes as text: "10" against "10" is
     * done, and an empty current count is never done.
     */
    private boolean isUpdateDone() {
        return !StringUtils.equalsNull(detailModel.getNowEpisodes())
                && detailModel.getNowEpisodes().equals(detailModel.getEpisodes());
    }

}
