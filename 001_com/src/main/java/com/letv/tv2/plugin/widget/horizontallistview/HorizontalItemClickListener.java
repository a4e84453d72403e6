package com.letv.tv2.plugin.widget.horizontallistview;

import android.view.View;

/** The item at this position (its column) was chosen. */
public interface HorizontalItemClickListener {
    /**
     * view is the clicked focusable view, which may lie deep inside the column.
     */
    void onItemClick(View view, int position);
}
