/*
 * Holds one checked request: the position key, the interface url, the raw response text and that
 * text's length. It turns them into the JSON log that StargazerPromotionCheckUtils uploads. The
 * promotion list is not cached: getModelList parses the response with fastjson on every call, so
 * toJson always reflects the response set last.
 */
package com.letv.core.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.core.stargazer.model.StargazerPromotionDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StargazerPromotionUploadObj {
    private String pos;
    private String response;
    /**
     * Kept in step by setResponse: 0 for null or empty text, otherwise the character count.
     */
    private int length;
    private String url;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
        length = TextUtils.isEmpty(response) ? 0 : response.length();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<StargazerPromotionModel> getModelList() {
        List<StargazerPromotionModel> promotions = null;

        if (!TextUtils.isEmpty(response)) {
            try {
                // Expects a CommonResponse wrapper whose data holds the promotions; malformed
                // text, a null data field or any other exception all end in a null result.
                CommonResponse<StargazerPromotionDto> model = JSON.parseObject(response, new TypeReference<CommonResponse<StargazerPromotionDto>>() {});
                StargazerPromotionDto stargazerPromotionDto = model.getData();
                promotions = stargazerPromotionDto.getPromotions();
            } catch (Exception e) {
            }

        }

        return promotions;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String toJson() {
        String log = "";

        List<StargazerPromotionModel> models = getModelList();

        // Returns empty only when the url is empty and the response gives no non-empty first
        // position; either one is enough to build the JSON.
        if (TextUtils.isEmpty(url)&& (models==null || models.isEmpty() || TextUtils.isEmpty(models.get(0).getPosition()))) {
            return log;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("length", length);

            StringBuffer stringBuffer = new StringBuffer();
            if (models != null && models.size() > 0) {
                for (int i = 0; i < models.size(); i++) {
                    // Joins positions with commas and no trailing comma. Example: url "x", a
                    // 250-character response with positions 3 and 5 give url "x", length 250,
                    // got_pos "3,5".
                    stringBuffer.append(models.get(i).getPosition());
                    if (i != models.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
            }

            jsonObject.put("got_pos", stringBuffer.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        log = jsonObject.toString();

        return log;
    }
}
