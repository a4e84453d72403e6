/*
 * Reads id and skuNo from the "skuVO" object inside a JSON response's "data" object into a new
 * serializable SkuVO.
 */
package com.le.lepay.unitedsdk.model;

import com.le.lepay.unitedsdk.log.LOG;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuVO implements Serializable {
    private static final long serialVersionUID = 1;
    private int id;
    private String skuNo;

    /**
     * Never returns null. If data or skuVO is missing, or the text is not valid JSON, the result
     * keeps id 0 and skuNo null.
     */
    public static SkuVO jsontoObject(String response) {
        SkuVO SkuVO = new SkuVO();
        try {
            JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
            if (jsonObject != null) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("skuVO");
                if (jsonObject1 != null) {
                    SkuVO.id = jsonObject1.optInt("id");
                    // When skuVO exists but lacks skuNo, optString gives "", whereas skuNo stays
                    // null when skuVO itself is absent.
                    SkuVO.skuNo = jsonObject1.optString("skuNo");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.logE("JSONException");
        }
        return SkuVO;
    }

    public int getId() {
        return this.id;
    }

    public String getSkuNo() {
        return this.skuNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }
}
