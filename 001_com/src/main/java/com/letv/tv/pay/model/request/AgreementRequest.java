/*
 * Calls the cashier agreement endpoint and turns the JSON reply into
 * CommonResponse<AgreementBean>. getRequestUrl pairs a relative path with the parameter object
 * through CommonUrlBuilder, and parse hands the raw text to fastjson.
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
import com.letv.core.model.AgreementBean;

/**
 * Agreement
 */
public class AgreementRequest extends CommonHttpRequest<AgreementBean> {

    public AgreementRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        Logger.print("AgreementRequest", "PAY_AGREEMENT_URL");
        return new CommonUrlBuilder("iptv/api/new/cashier/v1/agreement?", parameter);
    }

    @Override
    public CommonResponse<AgreementBean> parse(String result) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so fastjson
        // builds an AgreementBean inside the response rather than a plain map.
        return JSON.parseObject(result, new TypeReference<CommonResponse<AgreementBean>>() {
        });
    }

}
