/*
 * Requests the payment channels from the VIP consume API and decodes the reply with fastjson into
 * a CommonResponse holding one PaymentMethodsModel. The endpoint path and the parse step are its
 * only additions to the common request base.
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
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.PaymentMethodsModel;

public class GetPayModelRequest extends LetvHttpCommonRequest<PaymentMethodsModel> {

    public GetPayModelRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/consume/getPaymentChannel.json", parameter);
    }

    @Override
    protected LetvBaseBean<PaymentMethodsModel> parse(String data) throws Exception {
        // A single PaymentMethodsModel is built from data, so any list of channels must live
        // inside that model rather than in a list wrapper.
        return JSON.parseObject(data, new TypeReference<CommonResponse<PaymentMethodsModel>>(){});
    }

}
