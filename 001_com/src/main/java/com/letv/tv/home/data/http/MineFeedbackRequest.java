/*
 * Fetches the log report configuration from a static JSON path on the static URL builder. fastjson
 * parses it into a single-object response that wraps LogReportResult. Nothing is cached here; the
 * parsed response goes straight back to the static request base and on to the callback.
 */
package com.letv.tv.home.data.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpStaticRequest;
import com.letv.tv.home.data.model.LogReportResult;

public class MineFeedbackRequest extends HttpStaticRequest<LogReportResult> {

    public MineFeedbackRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 letvBaseParameter) {
        return new StaticUrlBuilder("/api/serverconf/logreport.json", letvBaseParameter);
    }

    @Override
    public LetvBaseBean<LogReportResult> parse(String data) {
        // The wrapper is CommonResponse rather than a list response, so the data is one
        // LogReportResult and not a list.
        CommonResponse<LogReportResult> result = JSON.parseObject(data, new TypeReference<CommonResponse<LogReportResult>>(){});

        return result;
    }
}
