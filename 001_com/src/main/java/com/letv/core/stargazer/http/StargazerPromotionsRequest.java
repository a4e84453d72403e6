/*
 * Requests promotions from the vip/v2/promotion endpoint as a StargazerPromotionDto. It also
 * records each position's URL and response length with StargazerPromotionCheckUtils. The pos field
 * links the two overrides: getRequestUrl sets it from the posIds parameter, and parse later uses
 * it to key the response length. parse therefore relies on getRequestUrl having run first on the
 * same instance. Otherwise pos is still null.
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
import com.letv.core.log.Logger;
import com.letv.core.stargazer.model.StargazerPromotionDto;
import com.letv.core.utils.StargazerPromotionCheckUtils;

public class StargazerPromotionsRequest extends
        LetvDynamicRequest<StargazerPromotionDto> {

    /**
     * Set in getRequestUrl and read in parse, so both checks are filed under the same position
     * string.
     */
    private String pos;

    public StargazerPromotionsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        HttpDynamicUrlBuilder builder = new HttpDynamicUrlBuilder(
                "iptv/api/new/vip/v2/promotion?", parameter);
        Logger.print("StargazerPromotionsRequest", "request Stargazer Url:" + builder.buildUrl());
        // The value is read under the same posIds key that the parameter classes write.
        pos = (String) parameter.get("posIds");
        StargazerPromotionCheckUtils.initUrls(pos, builder.buildUrl());
        return builder;
    }

    @Override
    public BaseBean<StargazerPromotionDto> parse(String sourceData)
            throws Exception {
        Logger.print("StargazerPromotionsRequest", "sourceData:" + sourceData);
        StargazerPromotionCheckUtils.addResponseLength(pos, sourceData);
        // The raw body length is recorded before parsing, so it is counted even when parsing then
        // fails.
        return JSON.parseObject(sourceData,
                new TypeReference<CommonResponse<StargazerPromotionDto>>() {
                });
    }
}
