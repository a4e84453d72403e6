/*
 * Fetches the aggregated cashier information: getRequestUrl pairs the cashier path with the
 * parameters through CommonUrlBuilder, and parse maps the JSON reply into
 * CommonResponse<PayInfoBean> with fastjson.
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
import com.letv.tv.pay.model.PayInfoBean;

/**
 * 聚合收银台
 */
public class PayInfoRequest extends CommonHttpRequest<PayInfoBean> {

    public PayInfoRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        Logger.print("PayInfoRequest", "PAY_INFO_URL");
        return new CommonUrlBuilder("iptv/api/cashier/v1/cashier.json?", parameter);
    }

    @Override
    public CommonResponse<PayInfoBean> parse(String result) throws Exception {
        // The TypeReference keeps PayInfoBean as the response's generic type at runtime, so
        // fastjson fills that class rather than a generic map.
        return JSON.parseObject(result, new TypeReference<CommonResponse<PayInfoBean>>() {
        });
    }
}
