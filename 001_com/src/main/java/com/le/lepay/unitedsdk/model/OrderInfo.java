/*
 * Converts the "data" object of a JSON response into a URL query string of key=value pairs joined
 * by "&". Values are URL-encoded and keys are written as they are.
 */
package com.le.lepay.unitedsdk.model;

import android.text.TextUtils;

import com.le.lepay.unitedsdk.log.LOG;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Example: {"data":{"a":"1 2","b":""}} gives "a=1+2" because b's empty value is skipped; a
     * missing or empty data object gives "".
     */
    public static String jsontolePayInfo(String response) {
        StringBuffer params = new StringBuffer();
        try {
            JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
            if (jsonObject != null && jsonObject.length() > 0) {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.optString(key);
                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                        // Single-argument URLEncoder.encode uses the platform default charset.
                        params.append(key).append("=").append(URLEncoder.encode(value)).append("&");
                    }
                }
                // drop the trailing "&"
                if (params.length() > 0) {
                    params.deleteCharAt(params.length() - 1);
                }
            }
        } catch (JSONException e) {
            // Only the outer parse can throw here, so malformed JSON yields "".
            LOG.logE("JSONException");
        }
        return params.toString();
    }
}
