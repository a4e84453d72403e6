package com.letv.tv.menuview.listener;

import com.letv.tv.wheel.widget.WheelView;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() fires when view changed by dragging or by scrolling.
 * OnWheelChangedListener
 *
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
