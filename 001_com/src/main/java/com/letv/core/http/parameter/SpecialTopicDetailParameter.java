/*
 * Carries the id and type of one special topic for the topic detail request. combineParams adds
 * them under "subjectId" and "type".
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * <br/>
 * 功能:专题业务详细接口
 */

public class SpecialTopicDetailParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -3619207056273345954L;
    private static final String SPECIAL_TOPIC_ID_KEY = "subjectId";
    /**
     * TopicDataParameter sends the same id key but puts the type under "subjectType", so one class
     * cannot stand in for the other.
     */
    private static final String SPECIAL_TOPIC_TYPE_KEY = "type";

    private final String mSpecialTopicId;
    private final String mSpecialTopicType;

    /**
     * @param specialTopicId
     *            专题id
     * @param type
     *            专题类型
     */
    public SpecialTopicDetailParameter(String specialTopicId, String type) {
        mSpecialTopicId = specialTopicId;
        mSpecialTopicType = type;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(SPECIAL_TOPIC_ID_KEY, mSpecialTopicId);
        params.put(SPECIAL_TOPIC_TYPE_KEY, mSpecialTopicType);
        return params;
    }

}
