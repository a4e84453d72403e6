package com.letv.plugin.menuview.widget.listener;

import com.letv.tv.wheel.widget.WheelView;

/**
 * Receives the wheel together with its value before and after each change.
 */
public interface OnWheelChangedListener {
    /**
     * Call back when wheel changed
     * 
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
