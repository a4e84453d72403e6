/*
 * Placeholder for the small player window. It reports the window bounds, shows the view chosen by
 * a type constant, takes clicks and reacts to fullscreen changes.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.graphics.Rect;
import android.view.View;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;

/**
 * 播放窗口占位接口
 */

public interface IPlayWindowPlaceHolder extends IControllerView, IFocusableView {

    /**
     * TYPE_HIDE and TYPE_STOP are values for showView and for the result of getShowViewType.
     */
    int TYPE_HIDE = 0;

    int TYPE_STOP = 1;

    Rect getPlayerWindowBounds();

    void showView(int viewType);

    int getShowViewType();

    void setOnClickListener(View.OnClickListener onClickListener);

    void onFullscreen(boolean fullscreen);
}
