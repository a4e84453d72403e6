/*
 * Supplies the endpoint path and the JSON parsing for the member promotion floor request. It pairs
 * the promotion path with the parameters it is given, and turns the reply text into a typed
 * response bean for the callback passed at construction.
 */
package com.letv.tv.common.stargazer.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.common.stargazer.model.VipPromotionData;

/**
 * 会员推广楼层 对应请求类
 */

public class VipPromotionRequest extends HttpDynamicRequest<VipPromotionData> {

    public VipPromotionRequest(Context context, TaskCallBack callBack){
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 paramer) {
        return new CommonUrlBuilder("iptv/api/new/vip/v2/promotion?", paramer);
    }


    @Override
    public LetvBaseBean parseData(String data) throws Exception {
        // The anonymous TypeReference subclass keeps the generic argument, so fastjson builds a
        // CommonResponse typed with VipPromotionData rather than one holding untyped maps.
        return JSON.parseObject(data, new TypeReference<CommonResponse<VipPromotionData>>() {});
    }
}
