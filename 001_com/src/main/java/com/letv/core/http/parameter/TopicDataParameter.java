/*
 * Carries a topic id and type, both fixed at construction, and adds them to the base parameters
 * under "subjectId" and "subjectType".
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class TopicDataParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -3827805066554856037L;
    private static final String SPECIAL_TOPIC_ID_KEY = "subjectId";
    /**
     * SpecialTopicDetailParameter uses the same id key but a different type key ("type"), so the
     * two classes are not interchangeable.
     */
    private static final String SPECIAL_TOPIC_TYPE_KEY = "subjectType";

    private final String mSpecialTopicId;
    private final String mSpecialTopicType;

    public TopicDataParameter(String specialTopicId, String type) {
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
