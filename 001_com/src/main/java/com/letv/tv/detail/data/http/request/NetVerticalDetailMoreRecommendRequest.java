/*
 * Fetches data from the "/iptv/api/new/video/album/v2/detailandseries/more" endpoint and parses it
 * into one CommonResponse that wraps a VerticalDetailRecommendResult. getRequestUrl builds and
 * logs the URL, and parse logs the raw body before converting it with fastjson.
 */
package com.letv.tv.detail.data.http.request;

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
import com.letv.tv.detail.model.VerticalDetailRecommendResult;

/**
 *  获取detail moredata
 */
public class NetVerticalDetailMoreRecommendRequest extends LetvHttpCommonRequest<VerticalDetailRecommendResult> {

    public NetVerticalDetailMoreRecommendRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        HttpRequest urlBuilder = new CommonUrlBuilder("/iptv/api/new/video/album/v2/detailandseries/more", parameter);
        Logger.i("NetVerticalDetailMoreRecommendRequest", "DetailRecommendRequest more,request Url:" + urlBuilder.buildUrl());
        return urlBuilder;
    }

    /**
     * This class overrides parse, not parseData. The whole raw response body goes to the
     * error-level log before fastjson reads it.
     */
    @Override
    public LetvBaseBean<VerticalDetailRecommendResult> parse(String sourceData) throws Exception {
        Logger.e("NetVerticalDetailMoreRecommendRequest","  sourceData    :" + sourceData);
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<VerticalDetailRecommendResult>>() {
        });
    }

    /**
     * Always answers true when the base request asks whether cached data must be checked with the
     * server.
     */
    @Override
    protected boolean isNeedCheckCacheWithServer() {
        return true;
    }
}
