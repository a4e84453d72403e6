/*
 * Loading indicator for the small player window. It takes its text and bounds, and its animation
 * can be stopped.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.graphics.Rect;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;

/**
 * 小屏加载接口
 */

public interface ISmallScreenLoadingView extends IControllerView {

    void setLoadingText(String loadingText);

    void setBounds(Rect bounds);

    void stopAnimation();
}
