/*
 * Defines the cancel-monthly-payment HTTP call. getRequestUrl pairs a fixed relative path with the
 * given parameters through CommonUrlBuilder, and parse turns the JSON reply into a CommonResponse
 * wrapping CancelMonthlyPaymentModel.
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
import com.letv.tv.http.model.CancelMonthlyPaymentModel;

public class CancelMonthlyPaymentRequest extends LetvHttpCommonRequest<CancelMonthlyPaymentModel> {

    public CancelMonthlyPaymentRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
        // A relative path, so CommonUrlBuilder supplies the host part.
        String url = "iptv/api/new/vip/v2/unsubscribeMonthlyPayment.json";
        return new CommonUrlBuilder(url, baseParameter);
    }

    @Override
    protected LetvBaseBean<CancelMonthlyPaymentModel> parse(String json) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so fastjson
        // builds the nested model instead of a plain map. Malformed JSON surfaces as the thrown
        // exception.
        TypeReference<CommonResponse<CancelMonthlyPaymentModel>> type = new TypeReference<CommonResponse<CancelMonthlyPaymentModel>>() {
        };
        return JSON.parseObject(json, type);
    }
}
