package com.letv.tv2.plugin.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * The value of isGetRectOrView decides whether callers read getFocusRect or getFocusView.
 */
public interface IGetFocusRectInterface {

    /**
     * 告诉view是获取的是焦点的rect还是view，true:是 false:不是
     *
     * @return
     */
    boolean isGetRectOrView();

    /**
     * 获取焦点的rect
     *
     * @return 焦点的rect
     */
    Rect getFocusRect();

    /**
     * 获取焦点的view
     *
     * @return 焦点view
     */
    View getFocusView();
}
