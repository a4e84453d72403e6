/*
 * Requests the log-report configuration from a fixed static path and parses the JSON reply into a
 * CommonResponse holding a LogReportResponse.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpStaticRequest;
import com.letv.core.log.Logger;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.LogReportResponse;

public class LogReportRequest extends LetvHttpStaticRequest<LogReportResponse> {

    public LogReportRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        String url = "/api/serverconf/logreport.json";
        StaticUrlBuilder builder = new StaticUrlBuilder(url, params);
        // buildUrl is called here only to log the full URL; the builder itself, not the string, is
        // returned.
        Logger.print("LogReportRequest", " request url:" + builder.buildUrl());
        return builder;
    }

    @Override
    public LetvBaseBean<LogReportResponse> parse(String data) {
        // The anonymous TypeReference keeps the generic type, so fastjson fills the data field as
        // LogReportResponse rather than as a plain map.
        return JSON.parseObject(data, new TypeReference<CommonResponse<LogReportResponse>>() {
        });
    }

}
