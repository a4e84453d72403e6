package com.letv.tv.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One row of a {@link ScrollWall} range (counts above 100, 50 a range): a full row of episode
 * buttons or the {@code count} remaining ones, of range {@code group} (-1: the last, partial range
 * 1..groupOffset). Row {@code offset} holds the range's episodes from {@code offset} rows on; in the
 * ascending series order (newest first) the remainder row holds the range's first ones.
 */
final class SeriesGroupView extends LinearLayout {
    private static final int RANGE = 50;

    SeriesGroupView(ScrollWall wall, Context context, int offset, boolean full, int count, int group, int remainder) {
        super(context);
        setOrientation(HORIZONTAL);
        boolean newestFirst = !wall.descending && wall.seriesMode;
        int start;
        if (group == -1) {
            start = 0;
        } else {
            // Newest first, full ranges begin after the partial one: groupOffset 20 puts group 1
            // at 1*50+20 = 70.
            start = group * RANGE + (newestFirst ? wall.groupOffset : 0);
        }
        int perRow = EpisodeButton.perRow(wall);
        int first;
        if (newestFirst) {
            // Full rows skip the remainder row, which stands first: remainder 5, perRow 10, offset
            // 2 gives start+25.
            first = full ? start + remainder + offset * perRow : start;
        } else {
            first = start + offset * perRow;
        }
        EpisodeButton.addEpisodes(wall, this, first, full ? perRow : count, newestFirst);
    }
}
