/*
 * Holds the current topic package, which can be set and read, and exposes the topic's id and type.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.core.model.TopicDataPackage;

/**
 * 影片主题数据源接口
 */

public interface IVideoTopicsDataSource {

    void setTopicPackage(TopicDataPackage currentTopicPackage);

    TopicDataPackage getCurrentTopicPackage();

    String getTopicId();

    String getTopicType();
}
