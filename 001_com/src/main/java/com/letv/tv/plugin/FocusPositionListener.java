package com.letv.tv.plugin;

import android.view.View;

/**
 * A screen that places the focus frame itself: the frame's place and size for a focused view, or
 * null to leave it.
 */
public interface FocusPositionListener {
    /**
     * The returned ViewInfo cannot change, so a new one may be built each time.
     */
    ViewInfo getFocusRect(View view);
}
