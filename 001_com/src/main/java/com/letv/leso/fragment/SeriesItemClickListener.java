package com.letv.leso.fragment;

import android.view.View;

import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

/**
 * Plays the clicked episode.
 */
final class SeriesItemClickListener implements View.OnClickListener {

    private final DetailSelectSetSeriesFragment fragment;

    SeriesItemClickListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        try {
            // A view without a numeric position tag counts as the first item.
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (NumberFormatException e) {
            // A null tag fails here too, since String.valueOf turns it into "null".
            position = 0;
        }
        // The item is read from the adapter. A null item plays nothing.
        DetailVideoInfo video = fragment.adapter.getItem(position);
        if (video != null) {
            fragment.playVideo(video, false);
        }
    }
}
