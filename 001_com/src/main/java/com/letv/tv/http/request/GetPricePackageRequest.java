/*
 * Gets the price packages from the VIP consume API and decodes the reply with fastjson into a
 * CommonListResponse of PricePackageModel.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.PricePackageModel;

public class GetPricePackageRequest extends LetvHttpCommonRequest<PricePackageModel> {

    public GetPricePackageRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/consume/getPricePackage.json", parameter);
    }

    @Override
    public CommonListResponse<PricePackageModel> parse(String json) throws Exception {
        return JSON.parseObject(json, new TypeReference<CommonListResponse<PricePackageModel>>() {
        });
    }
}
