/*
 * Builds the promotions request URL from the caller's parameters and parses the JSON reply with
 * fastjson into a CommonResponse of StargazerPromotionDto. Between these two steps it keeps the
 * posIds parameter in an instance field. StargazerPromotionCheckUtils then gets both the URL and,
 * later, the reply body under the same key. getRequestUrl must therefore run before parse on the
 * same instance.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.log.Logger;
import com.letv.tv.http.model.StargazerPromotionDto;
import com.letv.core.utils.StargazerPromotionCheckUtils;

public class StargazerPromotionsRequest extends LetvHttpCommonRequest<StargazerPromotionDto> {

    public StargazerPromotionsRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    /**
     * Holds the posIds value last seen by getRequestUrl, so parse can report the reply length
     * under the same key.
     */
    private String pos;

    @Override
    public HttpRequest getRequestUrl(RequestParams2 param) {
        HttpRequest urlBuilder = new CommonUrlBuilder("iptv/api/new/vip/v2/promotion?", param);
        Logger.print("StargazerPromotionsRequest", "request Stargazer Url:" + urlBuilder.buildUrl());

        pos = (String) param.get("posIds");

        StargazerPromotionCheckUtils.initUrls(pos, urlBuilder.buildUrl());
        return urlBuilder;
    }

    @Override
    public LetvBaseBean<StargazerPromotionDto> parse(String sourceData) throws Exception {
        Logger.print("StargazerPromotionsRequest", "sourceData:" + sourceData);
        // The raw reply length is recorded before parsing, so it is counted even when fastjson
        // then throws.
        StargazerPromotionCheckUtils.addResponseLength(pos, sourceData);
		return JSON.parseObject(sourceData, new TypeReference<CommonResponse<StargazerPromotionDto>>() {
		});
	}
}
