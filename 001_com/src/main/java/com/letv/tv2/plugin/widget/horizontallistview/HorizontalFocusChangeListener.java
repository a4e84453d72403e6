package com.letv.tv2.plugin.widget.horizontallistview;

import android.view.View;

/** The list took or lost the focus. */
public interface HorizontalFocusChangeListener {
    /**
     * On a gain, view is the focused descendant; on a loss, the direct child.
     */
    void onFocusChange(View view, boolean hasFocus);
}
