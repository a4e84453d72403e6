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
import com.letv.tv.payment.http.model.GetLotteryQRCodeModel;

/**
 * The lottery QR code a pay-success page shows after a membership purchase.
 */
public class GetLotteryQRCodeRequest extends LetvHttpCommonRequest<GetLotteryQRCodeModel> {

    public GetLotteryQRCodeRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The parameters go to the builder as given, with nothing added here.
        return new CommonUrlBuilder("iptv/api/new/vip/consume/getLotteryQRCode.json", parameter);
    }

    @Override
    public LetvBaseBean<GetLotteryQRCodeModel> parse(String json) throws Exception {
        // The TypeReference subclass keeps the generic argument at run time, so the data parses
        // into GetLotteryQRCodeModel, not a JSON map.
        return JSON.parseObject(json, new TypeReference<CommonResponse<GetLotteryQRCodeModel>>() {
        });
    }
}
