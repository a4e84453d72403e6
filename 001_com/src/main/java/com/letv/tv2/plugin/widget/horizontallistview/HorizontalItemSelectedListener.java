package com.letv.tv2.plugin.widget.horizontallistview;

import android.view.View;

/** The focus went to the item at this position (its column). */
public interface HorizontalItemSelectedListener {
    /**
     * view is the focused view, which may be nested inside the column's view.
     */
    void onItemSelected(View view, int position);
}
