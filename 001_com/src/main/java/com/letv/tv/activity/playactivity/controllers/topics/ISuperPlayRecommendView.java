/*
 * Focusable super-play recommendation view whose content comes from a standard ListAdapter and
 * which can be reset.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.widget.ListAdapter;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;

/**
 * 超级播放推荐界面接口
 */

public interface ISuperPlayRecommendView extends IControllerView, IFocusableView {

    void reset();

    void setAdapter(ListAdapter adapter);
}
