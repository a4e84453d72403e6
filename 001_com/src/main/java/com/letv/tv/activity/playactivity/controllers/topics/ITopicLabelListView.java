package com.letv.tv.activity.playactivity.controllers.topics;

/**
 * 主题标签列表接口
 */

public interface ITopicLabelListView extends ITopicPlayListView {
}
