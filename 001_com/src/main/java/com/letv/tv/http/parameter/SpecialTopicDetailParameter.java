/*
 * Adds a topic id under "subjectId" and a topic type under "type" to the common parameters. Both
 * values come unchanged from the constructor and are not checked for null or empty.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class SpecialTopicDetailParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -3619207056273345954L;
    private static final String SPECIAL_TOPIC_ID_KEY = "subjectId";
    /**
     * TopicDataParameter takes the same kind of constructor argument but sends it under
     * "subjectType". The two key names differ, so the classes cannot be swapped for each other.
     */
    private static final String SPECIAL_TOPIC_TYPE_KEY = "type";

    private final String mSpecialTopicId;
    private final String mSpecialTopicType;

    public SpecialTopicDetailParameter(String specialTopicId, String specialTopicType) {
        mSpecialTopicId = specialTopicId;
        mSpecialTopicType = specialTopicType;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(SPECIAL_TOPIC_ID_KEY, mSpecialTopicId);
        param.put(SPECIAL_TOPIC_TYPE_KEY, mSpecialTopicType);
        return param;
    }
}
