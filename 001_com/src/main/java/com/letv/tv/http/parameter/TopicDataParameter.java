/*
 * Adds subjectId and subjectType to the common parameters. Both come unchanged from the
 * constructor, with no null or empty check.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class TopicDataParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -3827805066554856037L;
    private static final String SPECIAL_TOPIC_ID_KEY = "subjectId";
    /**
     * SpecialTopicDetailParameter takes the same kind of constructor argument but sends it under
     * the key "type" instead.
     */
    private static final String SPECIAL_TOPIC_TYPE_KEY = "subjectType";

    private final String mSpecialTopicId;
    private final String mSpecialTopicType;

    public TopicDataParameter(String specialTopicId, String specialTopicType){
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
