/*
 * Fetches freevip data from a fixed path into a CommonResponse of IOUGuideModel. Because parseData
 * is overridden directly, no validity check runs: a bean with a failed status or invalid data
 * still reaches the caller. JSON errors propagate as exceptions.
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
import com.letv.tv.http.model.IOUGuideModel;

public class IOUGuideRequest extends LetvHttpCommonRequest<IOUGuideModel> {

    public IOUGuideRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder("iptv/api/new/vip/freevip/get.json?", builder);
    }

    @Override
    public LetvBaseBean<IOUGuideModel> parseData(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<IOUGuideModel>>() {
        });
    }
}
