package com.letv.wheel.widget;

/**
 * The menu around its wheels: told of a wheel's new current value (and its column), and when a
 * wheel that does not wrap is at its top or bottom.
 */
public interface WheelListener {
    void onWheelChanged(int item, WheelView wheel);

    /**
     * Called before onWheelChanged on each scroll, with the wheel's column index.
     */
    void setCurrentIndex(int index);

    void onAtTop();

    void onAtBottom();
}
