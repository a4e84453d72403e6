/*
 * Sales panel contract limited to requesting focus and reporting whether it holds focus.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

/**
 * 影片销售面板接口
 */

public interface IVideoSalesPanel {

    boolean requestFocus();

    boolean hasFocus();
}
