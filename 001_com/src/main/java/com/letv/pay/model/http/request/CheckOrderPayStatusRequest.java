package com.letv.pay.model.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.http.CommonUrlBuilder;
import com.letv.pay.model.http.HttpConstants;
import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.base.LetvHttpBaseUrlBuilder;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.pay.model.http.response.OrderPayStatusModel;

/**
 * The pay status of an order; the live SDK has its own.
 */
public class CheckOrderPayStatusRequest extends CommonHttpRequest<OrderPayStatusModel> {

    public CheckOrderPayStatusRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // The version is read on each call, not at construction. The live SDK has its own check
        // endpoint, and every other version uses the common one.
        return new CommonUrlBuilder(PayConfig.getVersionType() == PayConstants.VersionType.LIVE_SDK
                ? HttpConstants.LIVE_SDK_CHECK_ORDER : HttpConstants.CHECK_ORDER_PAY_STATUS, parameter);
    }

    @Override
    public CommonResponse<OrderPayStatusModel> parse(String result) throws Exception {
        // The anonymous TypeReference keeps the generic type, so fastjson fills data as
        // OrderPayStatusModel and not as a plain JSON object.
        return JSON.parseObject(result, new TypeReference<CommonResponse<OrderPayStatusModel>>() {
        });
    }
}
