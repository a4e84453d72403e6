package com.letv.plugin.menuview.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The text rows a MenuView wheel shows: its current entry in the middle, neighbours above and below.
 */
public class ItemViewHolder {

    /**
     * Odd, so there is a single middle row; MenuItemView uses ROWS / 2 as the current entry's row.
     */
    public static final int ROWS = 5;

    public final TextView[] rows = new TextView[ROWS];

    public ItemViewHolder(Context context, LinearLayout parent) {
        for (int i = 0; i < ROWS; i++) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            // Height 0 with weight 1 splits the wheel's height evenly, so each of the five rows
            // gets a fifth of it.
            parent.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            rows[i] = row;
        }
    }
}
