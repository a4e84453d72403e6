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
import com.letv.pay.model.http.response.GetLotteryQRCodeModel;

/**
 * The lottery QR code of a paid VIP order.
 */
public class GetLotteryQRCodeRequest extends CommonHttpRequest<GetLotteryQRCodeModel> {

    public GetLotteryQRCodeRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // One endpoint for every version.
        return new CommonUrlBuilder(HttpConstants.GET_LOTTERY_QRCODE, parameter);
    }

    @Override
    public CommonResponse<GetLotteryQRCodeModel> parse(String result) throws Exception {
        // The anonymous TypeReference keeps the generic type, so data is filled as
        // GetLotteryQRCodeModel.
        return JSON.parseObject(result, new TypeReference<CommonResponse<GetLotteryQRCodeModel>>() {
        });
    }
}
