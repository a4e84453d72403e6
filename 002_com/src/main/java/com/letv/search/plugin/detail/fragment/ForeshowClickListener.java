/*
 * Handles a click on a foreshow cell: opens the play page for the video at the cell's position
 * with the fragment's detail model and stream info, then calls onItemPlay.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.jump.DetailJumper;

final class ForeshowClickListener implements View.OnClickListener {
    final DetailForeshowFragment fragment;

    ForeshowClickListener(DetailForeshowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int position = 0;
        // A bad or missing tag leaves position at 0, so the video at index 0 is used.
        try {
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        }catch (Exception e){
            e.printStackTrace();
        }
        DetailVideoInfo videoInfo =  fragment.adapter.getVideo(position);
        DetailJumper.jumpLetvPlayPage(videoInfo,fragment.detailModel,fragment.streamInfo, false);
        fragment.onItemPlay(position,videoInfo);
    }
}
