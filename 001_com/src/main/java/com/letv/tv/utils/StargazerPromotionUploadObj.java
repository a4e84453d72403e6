/*
 * Holds diagnostic data for one promotion request: its URL, raw response, response length and
 * position key. getModelList parses the stored response with fastjson into
 * CommonResponse<StargazerPromotionDto> on every call. toJson builds an org.json object with url,
 * length and got_pos, the comma-joined positions found in the response.
 */
package com.letv.tv.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.http.model.StargazerPromotionDto;
import com.letv.core.model.StargazerPromotionModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StargazerPromotionUploadObj {

    private String response;

    private String url;

    /**
     * Character count of the response, recomputed in setResponse; 0 for a null or empty response.
     */
    private int length;

    private String pos;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
        String res = response;
        if (TextUtils.isEmpty(res)) {
            this.length = 0;
        } else {
            this.length = res.length();
        }

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<StargazerPromotionModel> getModelList() {

        List<StargazerPromotionModel> returnList = null;
        // Parsed again on each call; any exception, including missing data in the reply, gives
        // null.
        if (!TextUtils.isEmpty(response)) {
            try {
                CommonResponse<StargazerPromotionDto> mPromotionData = JSON.parseObject(response,
                        new TypeReference<CommonResponse<StargazerPromotionDto>>() {
                        });
                returnList = mPromotionData.getData().getPromotions();
            } catch (Exception e) {

            }
        }

        return returnList;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String toJson() {
        List<StargazerPromotionModel> mlist = getModelList();
        // Returns "" only when the URL is empty and the list is missing, empty or has an empty
        // first position. Otherwise an object is built even if one part is absent, for example
        // {"url": u, "length": 0, "got_pos": ""} when no response was set.
        if (TextUtils.isEmpty(url) && (mlist == null || mlist.isEmpty() || TextUtils.isEmpty(mlist.get(0).getPosition()))) {
            return "";
        }
        JSONObject obj = new JSONObject();
        try {
            // Under org.json a null url removes the key, so it is left out of the output.
            obj.put("url", url);
            obj.put("length", length);
            StringBuffer b = new StringBuffer();
            if (mlist != null && mlist.size() > 0) {
                // Example: positions p1, p2, p3 become "p1,p2,p3", with no comma after the last.
                for (int i = 0; i < mlist.size(); i++) {
                    b.append(mlist.get(i).getPosition());
                    if (i != mlist.size() - 1) {
                        b.append(",");
                    }
                }
            }
            obj.put("got_pos", b.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
