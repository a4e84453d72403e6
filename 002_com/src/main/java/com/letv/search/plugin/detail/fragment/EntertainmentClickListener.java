/*
 * Handles a click on an episode cell in the entertainment select-set fragment: looks up the video
 * at the cell's position tag in the current adapter, plays it, then reports the episode click.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

final class EntertainmentClickListener implements View.OnClickListener {
    final DetailSelectSetEntertainmentFragment fragment;

    EntertainmentClickListener(DetailSelectSetEntertainmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        DetailVideoInfo videoInfo = fragment.currentAdapter.getVideo(position);
        fragment.playSingleVideo(videoInfo);
        DetailSelectSetEntertainmentFragment.reportEpisodeClick(fragment, videoInfo);
    }
}
