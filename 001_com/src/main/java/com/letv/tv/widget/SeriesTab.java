package com.letv.tv.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.letv.tv.R;

/**
 * A range tab of a {@link ScrollWall} (counts above 100): its text is the range ("51-100集"); when
 * it takes the focus the wall shows that range and the page is told where the tab is.
 */
final class SeriesTab extends TextView {
    private int groupIndex;

    SeriesTab(final ScrollWall wall, Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_22sp));
        int padding = (int) getResources().getDimension(R.dimen.dimen_20dp);
        setPadding(padding, 0, padding, 0);
        setMinHeight((int) getResources().getDimension(R.dimen.dimen_56dp));
        setBackgroundResource(R.drawable.jump_episode_bg);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing the focus changes nothing; the wall keeps the range last shown.
                if (!hasFocus) {
                    return;
                }
                // Until setGroupIndex is called, the tab stands for range 0. Taking the focus is
                // the only way a tab switches the range.
                wall.currentIndex = groupIndex;
                wall.loadSeriesPage(groupIndex);
                if (wall.callback != null) {
                    Rect r = new Rect();
                    // The page gets screen coordinates, and for a clipped tab only its visible
                    // part.
                    v.getGlobalVisibleRect(r);
                    wall.callback.onBottomPosition(r.width(), r.height(), r.left, r.top);
                }
            }
        });
    }

    void setRangeText(String text) {
        setText(text);
    }

    void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }
}
