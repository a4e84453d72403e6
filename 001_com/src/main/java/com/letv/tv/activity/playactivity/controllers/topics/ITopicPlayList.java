/*
 * Play list contract that takes an adapter, the initially selected index, and the id and type of
 * the owning topic.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;

/**
 * 播放列表接口
 */

public interface ITopicPlayList {
    void setAdapter(ControllerPlayListAdapter adapter, int defaultSelectedIndex, String topicId, String topicType);
}
