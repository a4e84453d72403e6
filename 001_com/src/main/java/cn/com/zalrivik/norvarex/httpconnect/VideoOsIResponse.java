/*
 * Judges an HTTP response a success only when its body is a JSON object whose "status" field is
 * present and reads as 0, and call() returns the plugin itself.
 */
package cn.com.zalrivik.norvarex.httpconnect;

import android.text.TextUtils;

import cn.com.norvarex.common.http.base.HttpExtraPlugin;
import cn.com.norvarex.common.interf.Method;

import org.json.JSONObject;

public class VideoOsIResponse extends HttpExtraPlugin implements Method<HttpExtraPlugin> {

    private static final String HTTP_TAG_STATUS = "status";

    @Override
    public boolean isSuccess() throws Exception {
        // An empty or null body counts as failure, and a body that is not valid JSON makes the
        // JSONObject constructor throw to the caller.
        String object = getResponseResult();
        if (!TextUtils.isEmpty(object)) {
            JSONObject objects = new JSONObject(object);
            if (objects.has(HTTP_TAG_STATUS) && objects.optInt(HTTP_TAG_STATUS) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public HttpExtraPlugin call() {
        return this;
    }
}
