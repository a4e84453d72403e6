package com.letv.tv.wheel.listener;

import com.letv.tv.wheel.widget.WheelView;

/**
 * Told of the new current item of a wheel.
 */
public interface WheelScrollListener {
    /**
     * Called after the item became current, so getCurrentItem already equals newValue.
     */
    void onWheelScrolled(WheelView wheelView, int newValue);
}
