/*
 * Sends the topic type, topic id and package ids for a hot-label request, putting each under its
 * key on top of the superclass's common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class HotLabelParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 3379895991651530616L;
    private static final String SPECIAL_TOPIC_TYPE_KEY = "type";
    private static final String SPECIAL_TOPIC_ID_KEY = "subjectId";
    private static final String PACKAGEIDS = "packageIds";

    private final String mSpecialTopicId;
    private final String mSpecialTopicType;
    private final String mPackageIds;

    /**
     * The first argument is the topic id and the second is the type, even though the fields are
     * assigned type first. Keep the call order as id, type, packageIds.
     */
    public HotLabelParameter(String specialTopicId, String type, String packageIds) {
        this.mSpecialTopicType = type;
        this.mSpecialTopicId = specialTopicId;
        this.mPackageIds = packageIds;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        // The three values are put without any empty check, so null or blank arguments still go
        // out under "type", "subjectId" and "packageIds".
        commonParameter.put(SPECIAL_TOPIC_TYPE_KEY, this.mSpecialTopicType);
        commonParameter.put(SPECIAL_TOPIC_ID_KEY, this.mSpecialTopicId);
        commonParameter.put(PACKAGEIDS, mPackageIds);
        return commonParameter;
    }
}
