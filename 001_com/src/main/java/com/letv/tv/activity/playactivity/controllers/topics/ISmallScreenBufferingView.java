/*
 * Buffering indicator for the small player window, positioned by a bounds rect and updated with an
 * integer progress value.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.graphics.Rect;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;

/**
 * 小屏缓冲接口
 */

public interface ISmallScreenBufferingView extends IControllerView {

    void setBounds(Rect bounds);

    void setBufferingProgress(int progress);
}
