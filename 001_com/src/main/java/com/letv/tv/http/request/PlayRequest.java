/*
 * Requests data from the play get endpoint and parses it into one VideoPlayResponse. Both steps
 * write to Logger: getRequestUrl records the full URL it built, and parse records the raw body
 * before mapping it.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.log.Logger;
import com.letv.tv.component.model.VideoPlayResponse;

public class PlayRequest extends LetvHttpCommonRequest<VideoPlayResponse> {


    public PlayRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        HttpRequest httpUrlBuilder = new CommonUrlBuilder("iptv/api/new/video/play/get.json", requestParameter);
        // buildUrl is called here only for the log line; the builder itself is what gets returned.
        Logger.write("PlayRequest","request play Url:" + httpUrlBuilder.buildUrl());
        return httpUrlBuilder;
    }

    @Override
    public LetvBaseBean<VideoPlayResponse> parse(String s) throws Exception {
        // The whole response body goes to the log unchanged before fastjson sees it, so a body
        // that fails to parse still appears in the log.
        Logger.write("PlayRequest","sourceData:" + s);
        return JSON.parseObject(s, new TypeReference<CommonResponse<VideoPlayResponse>>() { });
    }
}
