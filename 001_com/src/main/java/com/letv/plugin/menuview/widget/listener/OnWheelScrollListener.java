/*
 * Tells listeners when a WheelView starts scrolling and when it stops.
 */
package com.letv.plugin.menuview.widget.listener;

import com.letv.tv.wheel.widget.WheelView;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
