/*
 * Serializes a sports jump model into the JSON string carried by the sports jump intent.
 * combineSportJsonData writes the model's type and source plus a nested "value" object that
 * getParamJSONObject builds from the model's param.
 */
package com.letv.tv.leso.utils;

import com.letv.tv.leso.model.SportBaseModel;
import com.letv.tv.leso.model.SportSubjectModel;
import com.letv.tv.leso.model.SportsVODModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建json帮助类
 */

public class JsonUtils {

    private static final String SPORT_PARAM_VID = "vid";            //视频vid
    private static final String SPORT_PARAM_VIDEONAME = "videoName";//视频名称
    private static final String SPORT_PARAM_PROGRAMID = "programId";//比赛ID
    private static final String SPORT_PARAM_LIVEID = "liveId";      //直播ID
    private static final String SPORT_PARAM_SOURCE = "source";      //来源
    private static final String SPORT_PARAM_VALUE = "value";        //跳转value
    private static final String TYPE = "type";
    private static final String SPORT_PARAM_TOPICID = "topicId";     //专题ID
    /**
     * 拼装json data
     */
    public static String combineSportJsonData(SportBaseModel sportModelData) {
        String jsonData = null;
        // A null model yields null, not an empty JSON string.
        if (sportModelData == null) {
            return null;
        }

        // For new SportsVODModel("123", "Final") the result holds "type":6, the model's source and
        // "value":{"vid":"123","videoName":"Final"}; org.json's put drops a key whose value is
        // null.
        JSONObject jObject = new JSONObject();
        try {
            // The param object is built before any put, so if building it throws, the exception is
            // printed and "{}" is returned.
            JSONObject pObject = getParamJSONObject(sportModelData.getValue());
            jObject.put(TYPE, sportModelData.getType());
            jObject.put(SPORT_PARAM_SOURCE, sportModelData.getSource());
            jObject.put(SPORT_PARAM_VALUE, pObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonData = jObject.toString();
        return jsonData;
    }

    /**
     * Keys are chosen by the param's runtime class: SportsVODModel.Param gives vid and videoName,
     * SportSubjectModel.Param gives topicId, and any other object, null included, gives an empty
     * object.
     */
    private static JSONObject getParamJSONObject(Object param) throws JSONException {
        JSONObject jObject = new JSONObject();

        if(param instanceof SportsVODModel.Param){
            SportsVODModel.Param vodData = (SportsVODModel.Param) param;
            jObject.put(SPORT_PARAM_VID, vodData.getVideoId());
            jObject.put(SPORT_PARAM_VIDEONAME, vodData.getVideoName());
        }

        if(param instanceof SportSubjectModel.Param){
            SportSubjectModel.Param specialTopicData = (SportSubjectModel.Param) param;
            jObject.put(SPORT_PARAM_TOPICID, specialTopicData.getTopicId());
        }

        return jObject;
    }
}
