package com.letv.tv.payment.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.request.LetvHttpCommonRequest;
import com.letv.tv.payment.http.model.OrderPayStatusModel;

/**
 * The pay status of an order, which a payment screen polls until it is paid.
 */
public class CheckOrderPayStatusRequest extends LetvHttpCommonRequest<OrderPayStatusModel> {

    public CheckOrderPayStatusRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // Each poll sends a new request to this path with the parameters it is given.
        return new CommonUrlBuilder("iptv/api/new/vip/consume/checkOrder.json", parameter);
    }

    @Override
    public LetvBaseBean<OrderPayStatusModel> parse(String json) throws Exception {
        // The anonymous TypeReference keeps the generic argument at run time, so the data parses
        // into OrderPayStatusModel rather than a plain JSON object.
        return JSON.parseObject(json, new TypeReference<CommonResponse<OrderPayStatusModel>>() {
        });
    }
}
