/*
 * Requests the channel hotspot subject data and parses it into one HotLabelVideoListModel wrapped
 * in CommonResponse. getRequestUrl forwards the caller's parameters unchanged to the builder.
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
import com.letv.tv.http.model.HotLabelVideoListModel;

public class HotLabelRequest extends LetvHttpCommonRequest<HotLabelVideoListModel> {

    public HotLabelRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        return new CommonUrlBuilder("iptv/api/new/channel/data/subject/hotspot/get.json", requestParameter);
    }

    @Override
    public LetvBaseBean parseData(String s) throws Exception {
        // Overrides parseData instead of parse, like GetPayInfoRequest, but adds no checkData
        // override, so the base validation alone decides whether the bean is usable.
        return JSON.parseObject(s, new TypeReference<CommonResponse<HotLabelVideoListModel>>(){});
    }
}
