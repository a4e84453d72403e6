package com.letv.wheel.widget;

/**
 * Told once a wheel's slide has ended.
 */
public interface ScrollHandler {
    /**
     * A wheel calls its handler once and then drops it; set it again for each slide.
     */
    void onScrollFinished(WheelView wheel);
}
