package com.letv.tv.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.tv.R;

/**
 * One row of a {@link ScrollWall}'s episode page (counts of 100 or less): a full row of nine
 * episode buttons (two videos of a video list), or the {@code count} remaining ones. Row
 * {@code row} holds the episodes from {@code row} rows on. In the ascending series order the full rows are numbered from the
 * last one down to 1 after the remainder row 0, so the page reads from the newest episode down.
 */
final class EpisodeButton extends LinearLayout {

    EpisodeButton(ScrollWall wall, Context context, int row, boolean full, int count, int remainder) {
        super(context);
        setOrientation(HORIZONTAL);
        // Newest-first only applies to a series shown ascending. A descending wall or a non-series
        // list reads in plain order.
        boolean newestFirst = !wall.descending && wall.seriesMode;
        int perRow = perRow(wall);
        int first;
        if (newestFirst) {
            // Full rows follow the remainder row, which starts at 0. With remainder 4 and perRow
            // 9, row 2 starts at 4 + 9 = 13.
            first = full ? remainder + (row - 1) * perRow : 0;
        } else {
            // In plain order, row 3 with perRow 9 starts at 27.
            first = row * perRow;
        }
        // Full rows get perRow buttons and the remainder row gets count; newest-first mode
        // reverses them.
        addEpisodes(wall, this, first, full ? perRow : count, newestFirst);
    }

    /** A row holds nine episodes, or two videos of a video list (the wall's page sizes). */
    static int perRow(ScrollWall wall) {
        return wall.videoListMode ? 2 : 9;
    }

    /**
     * Adds {@code count} buttons from episode {@code first}, from the last one down when
     * {@code reversed}. A button tells the wall's page where it is when it takes the focus and
     * sends the wall's handler its index when it is chosen.
     */
    static void addEpisodes(final ScrollWall wall, LinearLayout row, int first, int count, boolean reversed) {
        Context context = row.getContext();
        // Video list buttons are wider, since they show a name rather than a number.
        int width = (int) context.getResources().getDimension(wall.videoListMode ? R.dimen.dimen_320dp : R.dimen.dimen_80dp);
        for (int i = 0; i < count; i++) {
            // Reversed, first 13 with count 9 gives indexes 21 down to 13.
            final int index = reversed ? first + count - 1 - i : first + i;
            // Out-of-range indexes are skipped, so a row may hold fewer buttons than count.
            if (index < 0 || index >= wall.totalCount) {
                continue;
            }
            TextView button = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, wall.itemHeight);
            params.rightMargin = (int) context.getResources().getDimension(R.dimen.dimen_20dp);
            params.bottomMargin = (int) context.getResources().getDimension(R.dimen.dimen_20dp);
            button.setLayoutParams(params);
            button.setGravity(Gravity.CENTER);
            button.setSingleLine();
            button.setTextColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_22sp));
            button.setBackgroundResource(R.drawable.jump_episode_bg);
            button.setText(label(wall, index));
            button.setFocusable(true);
            button.setClickable(true);
            button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && wall.callback != null) {
                        Rect r = new Rect();
                        v.getGlobalVisibleRect(r);
                        // The arguments go as width, height, left, top.
                        wall.callback.onPositionChanged(r.width(), r.height(), r.left, r.top);
                    }
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wall.handler != null) {
                        // index is 0-based, while the label shows index + 1.
                        wall.handler.obtainMessage(SeriesCallback.MSG_PLAY_EPISODE, index, 0).sendToTarget();
                    }
                }
            });
            row.addView(button);
        }
    }

    /** A video list shows the video's name; a series the episode's number, a mixed item its title. */
    private static String label(ScrollWall wall, int index) {
        if (wall.videoListMode && wall.seriesNames != null && index < wall.seriesNames.size()) {
            return wall.seriesNames.get(index);
        }
        // The last extraCount items are titled. With total 30 and extra 2, indexes 28 and 29 use
        // titles.
        if (index >= wall.totalCount - wall.extraCount && wall.titles != null && index < wall.titles.size()) {
            return wall.titles.get(index);
        }
        // Otherwise the label is the 1-based episode number.
        return String.valueOf(index + 1);
    }
}
