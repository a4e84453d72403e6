package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.impl.LetvBaseParameter;
import com.letv.coresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.PricePackageModel;

/**
 * Request for VIP price packages, parsed as a list of package models.
 */
public class GetPricePackageRequest extends LetvHttpCommonRequest<PricePackageModel> {

    public GetPricePackageRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/consume/getPricePackage.json", parameter);
    }

    @Override
    public CommonListResponse<PricePackageModel> parse(String json) throws Exception {
        return JSON.parseObject(json, new TypeReference<CommonListResponse<PricePackageModel>>() {
        });
    }
}
