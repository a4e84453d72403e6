package com.letv.tv.wheel.listener;

/**
 * callback search by wheel refresh data.
 * <p>the method is called when the wheel have finished scrolling
 */
public interface OnWheelSearchListener {
    /**
     * search by wheel after three seconds
     * @param wheelIndex current wheel index
     */
    public void doSearchByWheel(int wheelIndex);

}
