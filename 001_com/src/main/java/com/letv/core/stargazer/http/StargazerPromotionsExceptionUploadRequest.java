/*
 * Request for the terminal log upload endpoint, with the URL built from whatever parameter object
 * the caller passes, plus the fixed extra builder argument 8193. The response is parsed into a
 * CommonResponse with an untyped Object payload, so callers see only the common status fields and
 * raw data. onDataResponse adds nothing to the base behaviour.
 */
package com.letv.core.stargazer.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.core.LetvDataHull;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;

public class StargazerPromotionsExceptionUploadRequest extends
        LetvDynamicRequest<Object> {

    public StargazerPromotionsExceptionUploadRequest(Context context,
                                                     TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        HttpDynamicUrlBuilder builder = new HttpDynamicUrlBuilder(
                "iptv/api/new/terminal/logUpload.json?", parameter,
                8193);
        // buildUrl is called here only for the log line; the same builder is returned for the
        // actual request.
        Logger.print("StargazerLogUpload", "request Stargazer Url:" + builder.buildUrl());
        return builder;
    }

    @Override
    protected void onDataResponse(LetvDataHull dataHull) {
        super.onDataResponse(dataHull);
    }
    @Override
    public BaseBean<Object> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<Object>>() {
        });
    }
}
