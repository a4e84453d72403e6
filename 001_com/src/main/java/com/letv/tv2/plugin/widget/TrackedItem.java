package com.letv.tv2.plugin.widget;

/**
 * A view that {@link FocuseVerticalScrollView} checks against its viewport after a scroll.
 */
public interface TrackedItem {
}
