/*
 * HTTP request for the monthly payment status, built on LetvHttpCommonRequest. getRequestUrl
 * supplies the endpoint together with the caller's parameters, and parse turns the response text
 * into a typed response.
 */
package com.letv.tv.http.parameter;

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
import com.letv.tv.http.model.MonthlyPaymentStatusModel;

public class QueryMonthlyPaymentStatusRequst extends LetvHttpCommonRequest<MonthlyPaymentStatusModel> {

    public QueryMonthlyPaymentStatusRequst(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 applicationParameter) {
        // A relative path that CommonUrlBuilder combines with the given parameters.
        return new CommonUrlBuilder("iptv/api/new/vip/v2/queryMonthlyPaymentStatus.json", applicationParameter);
    }

    @Override
    protected LetvBaseBean<MonthlyPaymentStatusModel> parse(String input) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson builds a
        // CommonResponse whose data is a MonthlyPaymentStatusModel. Malformed JSON throws to the
        // caller of parse.
        return JSON.parseObject(input, new TypeReference<CommonResponse<MonthlyPaymentStatusModel>>() {
        });
    }
}
