package com.letv.tv.payment.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.common.http.LeHttpConstants;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.request.LetvHttpCommonRequest;
import com.letv.tv.payment.http.model.PayByLepointModel;

/**
 * The request that pays a product with the account's lepoint.
 */
public class PayByLepointRequest extends LetvHttpCommonRequest<PayByLepointModel> {

    public PayByLepointRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The path comes from the shared constants, so a change there moves this request too.
        return new CommonUrlBuilder(LeHttpConstants.PAY_BY_LETV_POINT, parameter);
    }

    @Override
    public LetvBaseBean<PayByLepointModel> parse(String json) throws Exception {
        // The TypeReference subclass keeps the generic argument, so the data parses into
        // PayByLepointModel rather than a JSON map.
        return JSON.parseObject(json, new TypeReference<CommonResponse<PayByLepointModel>>() {
        });
    }
}
