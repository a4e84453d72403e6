/*
 * Calls the video download check endpoint at a fixed path and parses the reply into a
 * CommonResponse carrying a String payload. There is no checkData override, so whether a parsed
 * reply counts as valid is left to the base class.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;

public class CheckDownloadRequest extends LetvHttpCommonRequest<String>{

        public CheckDownloadRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {

        return new CommonUrlBuilder("iptv/api/new/video/download/check.json",parameter);
    }

    @Override
    public LetvBaseBean<String> parse(String s) throws Exception {
        // A malformed body makes fastjson throw, and the declared throws Exception lets that reach
        // the caller of parse.
        return JSON.parseObject(s, new TypeReference<CommonResponse<String>>(){});
    }
}
