/*
 * Handles a click on a series episode cell: takes the video at the cell's position tag from the
 * adapter, plays it, then reports the episode click through the fragment.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

final class SeriesClickListener implements View.OnClickListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesClickListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        DetailVideoInfo videoInfo = fragment.adapter.getVideo(position);
        fragment.playSingleVideo(videoInfo);
        DetailSelectSetSeriesFragment.reportEpisodeClick(fragment, videoInfo);
    }
}
