package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One focusable cell of a {@link NavigationView} row, holding the adapter's view for it.
 */
public class NavigationCell extends LinearLayout {
    public NavigationCell(Context context) {
        super(context);
        // Centers the adapter's view inside the cell both ways.
        setGravity(android.view.Gravity.CENTER);
    }
}
