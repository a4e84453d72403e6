/*
 * Lets a view scroll by a vertical distance from hand detection and report its page state.
 */
package com.letv.tv.verticaldetail.view;

public interface IMotionHandler {

    /**
     * Possible results of detectPageStatus.
     */
    int HAND_DETECT_PAGE_NONE = 0;
    int HAND_DETECT_PAGE_UP_DOWN = 1;
    /** 上 */
    int HAND_DETECT_PAGE_UP = 2;
    /** 下 */
    int HAND_DETECT_PAGE_DOWN = 3;

    void scrollByHandDetect(int dy);

    int detectPageStatus();

}
