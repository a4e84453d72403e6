/*
 * Sends a crash-log report to the common report domain from AppConfigUtils and decodes the reply
 * as a CommonResponse with an untyped Object payload. It also turns off IP polling in
 * LetvHttpCommonRequest for this request.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.core.utils.AppConfigUtils;
import com.letv.tv.http.builder.CommonUrlBuilder;

public class ReportLogRequest extends LetvHttpCommonRequest<Object>{
 
    public ReportLogRequest(Context context, TaskCallBack callback){
        super(context, callback);
    }
    
    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // Unlike the path-only builders here, this one is given an explicit domain and the number
        // 8193, both passed to CommonUrlBuilder as they are.
        return new CommonUrlBuilder(AppConfigUtils.getHttpConfig().getCommonReportDomain(),"cl/api/crashlog/report.json",builder, 8193);
    }

    @Override
    public LetvBaseBean<Object> parse(String result) throws Exception {
        // Object as the payload type means the data field is decoded into fastjson's generic
        // structures, not into a model class.
        return JSON.parseObject(result, new TypeReference<CommonResponse<Object>>() {});
    }
    
    @Override
    protected boolean isNeedIpPolling() {
        return false;
    }
}
