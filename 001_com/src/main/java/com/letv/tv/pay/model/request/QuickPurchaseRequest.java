/*
 * Sends a quick-purchase call to the same agreement path that AgreementRequest uses, but reads the
 * reply as CommonResponse<QuickPurchaseBean>. getRequestUrl builds the address through
 * CommonUrlBuilder, and parse hands the raw text to fastjson.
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
import com.letv.tv.pay.model.QuickPurchaseBean;

/**
 * Agreement
 */
public class QuickPurchaseRequest extends CommonHttpRequest<QuickPurchaseBean> {

    public QuickPurchaseRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // Only a fixed log message; the request address comes solely from the relative path on the
        // next line.
        Logger.print("QuickPurchaseRequest", "PAY_AGREEMENT_URL" + "http://10.87.180.42/");
        return new CommonUrlBuilder("iptv/api/new/cashier/v1/agreement?", parameter);
    }

    @Override
    public CommonResponse<QuickPurchaseBean> parse(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<QuickPurchaseBean>>() {
        });
    }

}
