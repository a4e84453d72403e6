/*
 * Helpers for the velocity pages: one returns the location of the first node in a recommend model,
 * and the other two store and restore the on-demand stream code in shared preferences under a
 * single key.
 */
package com.letv.tv.velocity.utils;

import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.model.VODStreamCode;
import com.letv.tv.velocity.model.RecommendModel;
import com.letv.tv.velocity.model.RecommendNodeModel;

import java.util.ArrayList;

public class VelocityUtil {

    private static final String KEY_VOD_STREAM = "velocity_vod_code";
    
    /**
     * Only the first node is read; a null model, a null or empty node list, or a null first node
     * yields the empty string rather than null.
     */
    public static String parseRecommendUrl(RecommendModel recomData) {
        if (null != recomData) {
            ArrayList<RecommendNodeModel> nodeList = recomData.getNodeList();
            if (null != nodeList && nodeList.size() > 0) {
                RecommendNodeModel recommendNodeModel = nodeList.get(0);
                if (null != recommendNodeModel) {
                    return recommendNodeModel.getLocation();
                }
            }
        }
        return "";
    }
    
    public static VODStreamCode getVodStreamCode() {
        return VODStreamCode.getStreamCode(SharedPreferencesManager.getString(KEY_VOD_STREAM, null));
    }
    
    public static void saveVodStreamCode(VODStreamCode streamCode, boolean isCurrentChecked) {
        // streamCode must not be null, because its code is read before it is stored.
        SharedPreferencesManager.putString(KEY_VOD_STREAM, streamCode.getCode());
    }
}
