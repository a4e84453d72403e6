/*
 * Builds the JSON jump payload for a sports single video or subject by creating the matching model
 * and passing it to JsonUtils.combineSportJsonData.
 */
package com.letv.tv.leso.utils;

import com.letv.tv.leso.model.SportSubjectModel;
import com.letv.tv.leso.model.SportsVODModel;

/**
 * 构建跳转数据
 */

public class JumpDataCreater {

    public static String getSportVideoData(String vid, String videoName){
        String burrowValue = JsonUtils.combineSportJsonData(new SportsVODModel(vid, videoName));
        return burrowValue;
    }

    public static String getSportSubjectData(String topicId){
        String burrowValue = JsonUtils.combineSportJsonData(new SportSubjectModel(topicId));
        return burrowValue;
    }

}
