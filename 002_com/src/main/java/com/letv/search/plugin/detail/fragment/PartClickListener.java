/*
 * Handles clicks in the part grid. When the album has more than 15 videos, position 14 and beyond
 * opens DetailMoreSeriesActivity with website, album id and name as extras; otherwise the clicked
 * video plays directly.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Intent;
import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.PendingDataHolder;
import com.letv.search.plugin.detail.activity.DetailMoreSeriesActivity;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

final class PartClickListener implements View.OnClickListener {
    final DetailPartFragment fragment;

    PartClickListener(DetailPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int position = 0;
        // A bad or missing tag leaves position at 0.
        try {
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Example: with 20 videos, a click at 14 opens the more page; with exactly 15 videos,
        // every click plays.
        if (fragment.albumData.getVideoList().size() > 15 && position >= 14) {
            Intent intent = new Intent(fragment.getActivity(), DetailMoreSeriesActivity.class);
            intent.putExtra("website", fragment.getSource());
            intent.putExtra("album_id", fragment.albumData.getAid());
            intent.putExtra("name", fragment.detailModel.getName());
            // The video list and stream info travel through PendingDataHolder, not the intent, so
            // they are set before startActivity.
            PendingDataHolder.setVideos(fragment.albumData.getVideoList(), fragment.streamInfo);
            fragment.getActivity().startActivity(intent);
        } else {
            DetailVideoInfo videoInfo = fragment.adapter.getVideo(position);
            fragment.playSingleVideo(videoInfo);
        }
    }
}
