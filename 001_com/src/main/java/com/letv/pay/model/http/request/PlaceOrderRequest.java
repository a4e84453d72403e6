package com.letv.pay.model.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.CommonUrlBuilder;
import com.letv.pay.model.http.HttpConstants;
import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.base.LetvHttpBaseUrlBuilder;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.pay.model.http.response.PlaceOrderModel;

/**
 * Places the order of the shopping cart's product.
 */
public class PlaceOrderRequest extends CommonHttpRequest<PlaceOrderModel> {

    public PlaceOrderRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // One endpoint for every version.
        return new CommonUrlBuilder(HttpConstants.Place_ORDER, parameter);
    }

    @Override
    public CommonResponse<PlaceOrderModel> parse(String result) throws Exception {
        // The anonymous TypeReference keeps the generic type, so data and its nested extendParam
        // are filled as model objects.
        return JSON.parseObject(result, new TypeReference<CommonResponse<PlaceOrderModel>>() {
        });
    }
}
