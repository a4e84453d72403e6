package com.letv.tv.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.tv.home.R;

/**
 * Tab of the Mine page's history row (play records, favourites): focused, selected (the tab whose
 * list is shown while focus is in the cards) or normal.
 */
public class HomeMineHistoryTabView extends TextView {

    public HomeMineHistoryTabView(Context context) {
        this(context, null);
    }

    public HomeMineHistoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts in the normal look until focus or selection changes it.
        onLoseFocus();
    }

    public void onHasFocus() {
        // Only the focused tab is bold; selected and normal differ only in colour.
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(getResources().getColor(R.color.le_home_tab_focused));
    }

    public void onSelected() {
        setTypeface(Typeface.DEFAULT);
        setTextColor(getResources().getColor(R.color.le_home_tab_selected));
    }

    public void onLoseFocus() {
        setTypeface(Typeface.DEFAULT);
        setTextColor(getResources().getColor(R.color.le_home_tab_normal));
    }
}
