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

/**
 * The text of the user agreement.
 */
public class GetUserAgreementRequest extends CommonHttpRequest<String> {

    public GetUserAgreementRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // One endpoint for every version.
        return new CommonUrlBuilder(HttpConstants.GET_USER_AGREEMENT, parameter);
    }

    @Override
    public CommonResponse<String> parse(String result) throws Exception {
        // The data is a plain string here, so the agreement text is handed on as the server sent
        // it.
        return JSON.parseObject(result, new TypeReference<CommonResponse<String>>() {
        });
    }
}
