package com.letv.tv.home.data.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpStaticUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.HttpStaticRequest;
import com.letv.tv.home.data.model.LogReportResult;

/**
 * Fetches the log report configuration from the static host and parses it into a LogReportResult
 * wrapped in CommonResponse; nothing is cached here.
 */
public class MineFeedbackRequest extends HttpStaticRequest<LogReportResult> {

    public MineFeedbackRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter) {
        return new HttpStaticUrlBuilder("/api/serverconf/logreport.json", letvBaseParameter);
    }

    @Override
    public LetvBaseBean<LogReportResult> parse(String data) {
        CommonResponse<LogReportResult> result = JSON.parseObject(data, new TypeReference<CommonResponse<LogReportResult>>(){});

        return result;
    }
}
