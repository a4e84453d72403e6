/*
 * Click handler for episode items in the more-series grid. It parses the item's position_index
 * tag, fetches that video from the series adapter, and opens the play page with the activity's
 * stream info.
 */
package com.letv.search.plugin.detail.activity;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.jump.DetailJumper;

final class SeriesClickListener implements View.OnClickListener {

    final DetailMoreSeriesActivity activity;

    SeriesClickListener(final DetailMoreSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        int index = 0;
        try {
            // A bad or missing tag falls back to index 0. Whatever getVideo returns for that index
            // is passed straight to the jumper.
            index = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        final DetailVideoInfo videos = activity.seriesAdapter.getVideo(index);
        DetailJumper.jumpLetvPlayPage(videos, null, activity.streamInfo, false);
    }

}
