/*
 * Requests video play data. getRequestUrl points the dynamic request at the relative play path
 * with the given parameters, and parse turns the JSON body into a CommonResponse holding a
 * VideoPlayResponse.
 */
package com.letv.tv.component.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.tv.component.model.VideoPlayResponse;

public class PlayAuthRequest extends LetvDynamicRequest<VideoPlayResponse> {
    public PlayAuthRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/video/play/get.json", parameter);
    }

    @Override
    public BaseBean<VideoPlayResponse> parse(String response) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type at runtime. fastjson
        // therefore builds the nested VideoPlayResponse instead of a plain map.
        return JSON.parseObject(response, new TypeReference<CommonResponse<VideoPlayResponse>>() {
        });
    }
}
