/*
 * Label list contract: request and query focus, and fill the list from one topic's data.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.core.model.TopicDataModel;

/**
 * 标签列表接口
 */

public interface ILabelList {

    boolean hasFocus();

    boolean requestFocus();

    void setTopicData(TopicDataModel topic);

}
