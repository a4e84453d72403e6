/*
 * Fetches subject page data for an ad page from a fixed path through a static URL builder. It
 * parses the JSON reply into a CommonResponse holding an AdPageResponse. getRequestUrl builds the
 * request from the caller's parameters and logs the full URL, and parse turns the raw body into
 * the typed bean.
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
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.AdPageResponse;

public class AdPageRequest extends LetvHttpStaticRequest<AdPageResponse> {

    public AdPageRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        String url = "/api/page/subjects.json";
        StaticUrlBuilder builder = new StaticUrlBuilder(url, parameter);
        // buildUrl is called here only to log the finished URL. The builder itself is what gets
        // returned for the base request to use.
        Logger.print("AdPageRequest","request play url:"+builder.buildUrl());
        return builder;
    }

    @Override
    public LetvBaseBean<AdPageResponse> parse(String s) {
        Logger.print("AdPageRequest","AdPage,parseData");
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so fastjson
        // fills the nested AdPageResponse rather than a plain map.
        return JSON.parseObject(s, new TypeReference<CommonResponse<AdPageResponse>>() {
        });
    }
}
