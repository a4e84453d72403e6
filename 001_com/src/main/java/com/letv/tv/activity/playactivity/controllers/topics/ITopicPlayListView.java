/*
 * Topic play list as a controller view. Unlike ITopicPlayList, setAdapter takes no topic id, only
 * the selected index and topic type, and focus can be requested.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;

/**
 * 主题播放列表接口
 */

public interface ITopicPlayListView extends IControllerView {

    void setAdapter(ControllerPlayListAdapter adapter, int defaultSelectedIndex, String topicType);

    boolean requestFocus();
}
