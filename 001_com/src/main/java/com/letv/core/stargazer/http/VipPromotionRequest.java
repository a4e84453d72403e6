/*
 * Uses the same promotion endpoint path as StargazerPromotionsRequest, but overrides parseData and
 * parses the body into CommonResponse with a VipPromotionData payload. StargazerManager casts the
 * delivered response to that exact type, so changing the parsed type here would break that cast.
 */
package com.letv.core.stargazer.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.stargazer.model.VipPromotionData;

public class VipPromotionRequest extends LetvDynamicRequest<VipPromotionData> {

    public VipPromotionRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/vip/v2/promotion?", parameter);
    }

    @Override
    public BaseBean<VipPromotionData> parseData(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<VipPromotionData>>() {
        });
    }
}
