/*
 * Sends a request to the terminal logUpload endpoint and parses whatever data comes back as a
 * plain Object. getRequestUrl builds the URL with the extra int 8193 and prints it, while
 * onDataResponse only passes the hull on to the base handling.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.log.Logger;

public class StargazerPromotionsExceptionUploadRequest extends LetvHttpCommonRequest<Object> {

    public StargazerPromotionsExceptionUploadRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        // 8193 differs from the 8194 used by the favourites and pay-info requests; the value is
        // forwarded to CommonUrlBuilder as is.
        HttpRequest httpUrlBuilder = new CommonUrlBuilder("iptv/api/new/terminal/logUpload.json?", requestParameter,8193);
        Logger.print("StargazerLogUpload", "request Stargazer Url:" + httpUrlBuilder.buildUrl());
        return httpUrlBuilder;
    }

    @Override
    protected void onDataResponse(LetvDataHull letvDataHull) {
        super.onDataResponse(letvDataHull);
    }

    @Override
    public LetvBaseBean<Object> parse(String s) throws Exception {
        // Using Object as the data type lets fastjson hold any JSON data shape, such as an object
        // or an array, without a dedicated model.
        return JSON.parseObject(s, new TypeReference<CommonResponse<Object>>() {
        });
    }
}
