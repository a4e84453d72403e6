/*
 * Builds the JSON string payloads that the sport jumps send. Each method wraps its ids in the
 * matching sport model and serializes it through JsonUtils.combineSportJsonData.
 */
package com.letv.leso.common.jump.util;

import com.letv.leso.common.jump.model.SportLiveModel;
import com.letv.leso.common.jump.model.SportSubjectModel;
import com.letv.leso.common.jump.model.SportsVODModel;
import com.letv.leso.common.utils.JsonUtils;

public class JumpDataCreater {

    public static String getSportLiveData(String lid) {
        SportLiveModel lv = new SportLiveModel(lid);
        return JsonUtils.combineSportJsonData(lv);
    }

    public static String getSportVideoData(String aid, String vid) {
        SportsVODModel vov = new SportsVODModel(aid, vid);
        return JsonUtils.combineSportJsonData(vov);
    }

    public static String getSportSubjectData(String sid) {
        // SportJumpUtil.jumpToSpecialTopic uses this subject payload as its burrow content.
        SportSubjectModel ssm = new SportSubjectModel(sid);
        return JsonUtils.combineSportJsonData(ssm);
    }
}
