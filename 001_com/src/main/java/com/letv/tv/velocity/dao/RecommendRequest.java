/*
 * Defines the recommend HTTP request. The URL combines the velocity domain from the app's HTTP
 * config with the "recommend" path and the supplied parameters. The JSON response body is parsed
 * with fastjson into a RecommendModel, which is wrapped in a CommonResponse.
 */
package com.letv.tv.velocity.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.utils.AppConfigUtils;
import com.letv.tv.velocity.model.RecommendModel;

public class RecommendRequest extends LetvHttpCommonRequest<RecommendModel> {

    public RecommendRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 params) {
        return new HttpUrlBuilder(AppConfigUtils.getHttpConfig().getVelocityDomain(), "recommend", params);
    }

    @Override
    public LetvBaseBean parseData(String result) throws Exception {
        // Any exception from parsing propagates out of parseData, which declares throws Exception.
        RecommendModel model = JSON.parseObject(result, new TypeReference<RecommendModel>() {
        });
        CommonResponse<RecommendModel> response = new CommonResponse<>();
        response.setData(model);
        return response;
    }
}
