/*
 * Builds the episode list for a series-selection fragment. It picks a SeriesAdapter2, decides
 * whether tabs are used, and rebuilds episodeList from the album's video list. filterEpisodes
 * keeps entries whose video type is "1". For albums with src "1" and vType "180001" whose current
 * episode count differs from the total, it also appends up to two preview entries for the episodes
 * that follow. The adapter, useTabs, episodeList and album fields belong to the parent fragment,
 * which decides when these hooks run.
 */
package com.letv.leso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.OnPageChangeListener;
import com.letv.leso.adapter.SeriesAdapter2;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class DetailSelectTVSeriesFragment extends DetailSelectSetSeriesFragment implements OnPageChangeListener {
    @Override
    protected final void createAdapter() {
        adapter = new SeriesAdapter2(getActivity());
    }

    @Override
    protected final void computeUseTabs() {
        // useTabs is true only when the category id parses to 2 and vType is "180001". A
        // non-numeric category id makes parseInt throw NumberFormatException out of this method.
        useTabs = Integer.parseInt(album.getCategoryId()) == 2
                && "180001".equals(album.vType);
    }

    @Override
    protected final void filterEpisodes() {
        // The existing list is cleared and reused rather than replaced, so anything holding the
        // old reference sees the refilled contents.
        if (this.episodeList == null) {
            this.episodeList = new ArrayList<>();
        } else {
            this.episodeList.clear();
        }
        // With no video list the episode list is left empty and no previews are searched for.
        if (this.album.getVideoList() == null) {
            return;
        }
        for (DetailVideoInfo video : this.album.getVideoList()) {
            if ("1".equals(video.getVideoType())) {
                this.episodeList.add(video);
            }
        }

        if ("1".equals(this.album.getSrc()) && "180001".equals(this.album.vType)) {
            try {
                boolean equal;
                // An empty current-episode count is treated as not equal, so the search below
                // still runs. parseInt then throws, and the catch below absorbs it.
                if (StringUtils.isEmpty(this.album.getNowEpisodes())) {
                    equal = false;
                } else {
                    equal = this.album.getNowEpisodes().equals(this.album.getEpisodes());
                }

                if (!equal) {
                    // Example: nowEpisodes "10" with episodes "40" gives nowEpisode 10, so the
                    // loop looks for vType "180002" entries whose episodes are "11" and "12".
                    int nowEpisode = Integer.parseInt(this.album.getNowEpisodes());
                    DetailVideoInfo informationVideoPre = null;
                    DetailVideoInfo informationVideoPreNext = null;
                    Iterator<DetailVideoInfo> iterator = this.album.getVideoList().iterator();

                    // stops as soon as the entries for both following episodes are found
                    while (iterator.hasNext()) {
                        DetailVideoInfo informationVideo = iterator.next();
                        // Matching entries are flagged as previews as soon as they are seen, even
                        // if they are not added to the list below.
                        if ("180002".equals(informationVideo.vType) && informationVideo.getEpisodes().equals(String.valueOf(nowEpisode + 1))) {
                            informationVideo.setPreview(true);
                            informationVideoPre = informationVideo;
                            if (informationVideoPreNext != null) {
                                break;
                            }
                        } else if ("180002".equals(informationVideo.vType) && informationVideo.getEpisodes().equals(String.valueOf(nowEpisode + 2))) {
                            informationVideo.setPreview(true);
                            informationVideoPreNext = informationVideo;
                            if (informationVideoPre != null) {
                                break;
                            }
                        }
                    }

                    // The later preview is appended only when the nearer one was found. A lone
                    // match for nowEpisode + 2 is flagged but not shown.
                    if (informationVideoPre != null) {
                        this.episodeList.add(informationVideoPre);
                        if (informationVideoPreNext != null) {
                            this.episodeList.add(informationVideoPreNext);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here is printed and swallowed, so the regular episodes already
                // added stay in the list.
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }
}
