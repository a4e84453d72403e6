/*
 * Fetches more recommendations for an album detail page and decodes them with fastjson into a
 * CommonResponse of DetailRecommendModel. Both the built URL and the raw reply body are written to
 * the Logger. isNeedCheckCacheWithServer returns true, which opts this request into the inherited
 * server check of cached data.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.DetailRecommendModel;

public class DetailRecommendRequest extends LetvHttpCommonRequest<DetailRecommendModel> {

    public DetailRecommendRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 param) {
        HttpRequest builder = new CommonUrlBuilder("/iptv/api/new/video/album/detailandseries/more", param);
        // buildUrl is called here only for the log line; the same builder object is returned
        // unchanged for the request.
        Logger.print("DetailRecommendRequest"," more,request Url:"+builder.buildUrl());
        return builder;
    }

    @Override
    public LetvBaseBean<DetailRecommendModel> parse(String dataStr) throws Exception {
        Logger.print("DetailRecommendRequest", "  sourceData    :" + dataStr);
         // The raw body was logged just above, so a reply that fails to decode here still shows in
         // the log.
         CommonResponse<DetailRecommendModel> data = JSON.parseObject(dataStr, new TypeReference<CommonResponse<DetailRecommendModel>>() {
         });
        return data;
    }

    @Override
    protected boolean isNeedCheckCacheWithServer() {
        return true;
    }
}
