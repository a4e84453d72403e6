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
import com.letv.pay.model.http.response.ProductDisplayInfoModel;

/**
 * The product display page of the given activities.
 */
public class GetProductDisplayInfoRequest extends CommonHttpRequest<ProductDisplayInfoModel> {

    public GetProductDisplayInfoRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // One endpoint for every version, whatever the parameters name.
        return new CommonUrlBuilder(HttpConstants.PRODUCT_DISPLAY_INFO, parameter);
    }

    @Override
    public CommonResponse<ProductDisplayInfoModel> parse(String result) throws Exception {
        // The anonymous TypeReference keeps the generic type, so the nested lists and map are
        // filled with their model classes.
        return JSON.parseObject(result, new TypeReference<CommonResponse<ProductDisplayInfoModel>>() {
        });
    }
}
