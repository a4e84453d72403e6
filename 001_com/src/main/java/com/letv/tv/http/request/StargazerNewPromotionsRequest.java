/*
 * Requests promotions for the positions given in the posIds parameter and records statistics about
 * them through StargazerPromotionCheckUtils. getRequestUrl stores posIds in the pos field and
 * registers the built URL under it. parse later reports the response length under the same pos, so
 * getRequestUrl must run on an instance before parse, or the length is filed under null.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.log.Logger;
import com.letv.tv.http.model.StargazerPromotionDto;
import com.letv.core.utils.StargazerPromotionCheckUtils;

public class StargazerNewPromotionsRequest extends LetvHttpCommonRequest<StargazerPromotionDto> {

    /**
     * Shared by getRequestUrl, which sets it, and parse, which reads it; it stays null until
     * getRequestUrl runs.
     */
    private String pos;

    public StargazerNewPromotionsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }


    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        HttpUrlBuilder httpUrlBuilder = new CommonUrlBuilder("iptv/api/new/vip/v2/promotion?", requestParameter);
        Logger.d("StargazerNewPromotionsRequest", "StargazerRequest,request Stargazer Url:" + httpUrlBuilder.buildUrl());
        // The cast requires the posIds value to be a String; the same key then links the URL here
        // with the length recorded in parse.
        pos = (String) requestParameter.get("posIds");
        //设置提交到服务器地址
        StargazerPromotionCheckUtils.initUrls(pos, httpUrlBuilder.buildUrl());
        return httpUrlBuilder;
    }

    @Override
    public LetvBaseBean<StargazerPromotionDto> parse(String s) throws Exception {
        Logger.d("StargazerNewPromotionsRequest", "sourceData:" + s);
        //设置长度统计
        StargazerPromotionCheckUtils.addResponseLength(pos, s);
        // The length is recorded before parsing, so it is counted even when fastjson then throws
        // on the body.
        return JSON.parseObject(s, new TypeReference<CommonResponse<StargazerPromotionDto>>() {
        });
    }
}
