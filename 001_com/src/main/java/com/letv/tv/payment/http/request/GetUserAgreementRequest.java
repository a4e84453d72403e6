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

/**
 * The text of the membership user agreement.
 */
public class GetUserAgreementRequest extends LetvHttpCommonRequest<String> {

    public GetUserAgreementRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The parameters pass through to the builder as they are given.
        return new CommonUrlBuilder("iptv/api/new/vip/consume/getUserAgreement.json", parameter);
    }

    @Override
    public LetvBaseBean<String> parse(String json) throws Exception {
        // The data field is read as a plain string, the agreement text, with no further parsing.
        return JSON.parseObject(json, new TypeReference<CommonResponse<String>>() {
        });
    }
}
