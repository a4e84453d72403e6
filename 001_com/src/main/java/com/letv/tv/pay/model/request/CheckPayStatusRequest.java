/*
 * Queries payment status: getRequestUrl pairs the status path with the given parameters through
 * CommonUrlBuilder, and parse maps the JSON reply into CommonResponse<CheckPayStatusBean> with
 * fastjson.
 */
package com.letv.tv.pay.model.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.log.Logger;
import com.letv.pay.model.http.CommonUrlBuilder;
import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.base.LetvHttpBaseUrlBuilder;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.request.CommonHttpRequest;
import com.letv.tv.pay.model.CheckPayStatusBean;

/**
 * 查询支付状态
 */
public class CheckPayStatusRequest extends CommonHttpRequest<CheckPayStatusBean> {

    public CheckPayStatusRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        Logger.print("CheckPayStatusRequest", "PAY_STATUS_URL");
        return new CommonUrlBuilder("iptv/api/cashier/v1/pay/status.json?", parameter);
    }

    @Override
    public CommonResponse<CheckPayStatusBean> parse(String result) throws Exception {
        // Without the TypeReference the generic argument would be erased, and the nested data
        // would not be built as a CheckPayStatusBean.
        return JSON.parseObject(result, new TypeReference<CommonResponse<CheckPayStatusBean>>() {
        });
    }
}
