/*
 * Builds the request parameters for loading a topic from its id and name; the two nested
 * implementations pick the request type.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.tv.http.parameter.SpecialTopicDetailParameter;
import com.letv.tv.http.parameter.TopicDataParameter;

/**
 * 主题参数创建者
 */
public interface ITopicParameterCreator {

    LetvBaseParameter create(String topicId, String topicName);

    class VideoTopicParameter implements ITopicParameterCreator {

        @Override
        public LetvBaseParameter create(String topicId, String topicName) {
            // Builds a special topic detail request; combineParams turns it into the base
            // parameter object that is returned.
            return new SpecialTopicDetailParameter(topicId, topicName).combineParams();
        }
    }

    class HotVideoTopicParameter implements ITopicParameterCreator {

        @Override
        public LetvBaseParameter create(String topicId, String topicName) {
            // Same shape as above for hot-video topics, but it builds a TopicDataParameter
            // instead.
            return new TopicDataParameter(topicId, topicName).combineParams();
        }
    }

}
