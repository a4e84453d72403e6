/*
 * Requests more recommendations for the vertical detail page. It is the only request here that
 * logs both its built URL and the raw reply, and parse reads the reply into a single-object
 * CommonResponse of VerticalDetailRecommendResult.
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
import com.letv.core.model.VerticalDetailRecommendResult;

public class NetVerticalDetailMoreRecommendRequest extends LetvDynamicRequest<VerticalDetailRecommendResult> {
    public NetVerticalDetailMoreRecommendRequest(Context context, TaskCallBack pCallback) {
        super(context, pCallback);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        BaseUrlBuilder urlBuild = new HttpDynamicUrlBuilder("/iptv/api/new/video/album/v2/detailandseries/more", param);
        // buildUrl is called here only to produce the logged text. The same builder object is then
        // returned.
        Logger.i("NetVerticalDetailMoreRecommendRequest", "DetailRecommendRequest more,request Url:" + urlBuild.buildUrl());
        return urlBuild;
    }

    @Override
    public BaseBean<VerticalDetailRecommendResult> parse(String sourceData) throws Exception {
        // The whole reply body is logged at error level under the class tag before parsing, so
        // large replies produce equally large log lines.
        Logger.e("NetVerticalDetailMoreRecommendRequest", "  sourceData    :" + sourceData);
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<VerticalDetailRecommendResult>>() {
        });
    }
}
