/*
 * Fetches album detail and series data through a dynamic URL and decodes the reply into a
 * DetailModel response.
 */
package com.letv.core.http.request;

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
import com.letv.core.log.Logger;
import com.letv.core.model.DetailModel;

public class DetailRequest extends LetvDynamicRequest<DetailModel> {

    public DetailRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // The path keeps its leading slash, and params supplies the query values.
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder("/iptv/api/new/video/album/detailandseries/get.json", params);
        // Builds the full URL once, only for the info log; the same builder is then returned.
        Logger.i("DetailRequest", "DetailRecommendRequest more,request Url:" + builder.buildUrl());
        return builder;
    }

    @Override
    public BaseBean<DetailModel> parse(String json) {
        CommonResponse<DetailModel> detailResponse = JSON.parseObject(json, new TypeReference<CommonResponse<DetailModel>>() {});
        return detailResponse;
    }
}
