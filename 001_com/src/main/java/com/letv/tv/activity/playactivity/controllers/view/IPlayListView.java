/*
 * Defines the view contract for the right-side playlist, which is driven by an adapter, the
 * selected index, a fetch state and a title.
 */
package com.letv.tv.activity.playactivity.controllers.view;

import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;

/**
 * 专用于播放页右侧播放列表的视图
 */
public interface IPlayListView extends IControllerView {
    /**
     * 设置数据源，并且更新UI
     *
     * @param adapter
     * @param selectedIndex
     * @param state         本次刷新数据的状态
     * @param albumTitle    合集标题
     */
    void setDataSource(ControllerPlayListAdapter adapter,
                       int selectedIndex,
                       IPlayList.PlayListState state,
                       String albumTitle);

    /**
     * Lets the view drop its hold on the adapter when the playlist is torn down.
     */
    void release();
}
