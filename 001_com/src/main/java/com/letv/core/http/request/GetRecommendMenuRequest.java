/*
 * Loads a channel's recommended secondary menu page. The URL is the cibn secondary/page path with
 * the caller's parameters, and parse maps the reply to a list response of RecommendMenuModel
 * entries.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.RecommendMenuModel;

/**
 * 获取频道推荐菜单的请求
 * 
 */
public class GetRecommendMenuRequest extends LetvDynamicRequest {

    public GetRecommendMenuRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/media/cibn/secondary/page.json", letvBaseParameter);
    }

    @Override
    protected BaseBean<RecommendMenuModel> parse(String sourceData) {
        // Malformed JSON makes fastjson throw from here. This class builds no fallback value, so
        // the failure is left to whatever invoked parse.
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<RecommendMenuModel>>() {
        });
    }
}
