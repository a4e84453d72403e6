package com.letv.tv.menuview.listener;

import com.letv.tv.wheel.widget.WheelView;

/**
 * Wheel scrolled listener interface.
 * OnWheelScrollListener
 *
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
