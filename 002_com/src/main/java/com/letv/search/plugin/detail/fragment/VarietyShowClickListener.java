/*
 * Handles a click on a variety-show episode cell: looks up the video at the cell's position tag in
 * the current adapter, plays it, then reports the episode click.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

final class VarietyShowClickListener implements View.OnClickListener {
    final DetailSelectSetVarietyShowFragment fragment;

    VarietyShowClickListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        DetailVideoInfo videoInfo = fragment.currentAdapter.getVideo(position);
        fragment.playSingleVideo(videoInfo);
        DetailSelectSetVarietyShowFragment.reportEpisodeClick(fragment, videoInfo);
    }
}
