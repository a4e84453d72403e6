/*
 * Asks a local HTTP service on the loopback address for playback state at /state/play and decodes
 * the JSON reply into a PlayStatus bean. The base request class builds the address through
 * getRequestUrl and decodes the body through parseData.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.component.cde.CdeUtil;
import com.letv.tv.http.model.PlayStatus;

public class PlayStatusRequest extends LetvHttpBaseRequest {

    public PlayStatusRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        String requestUrl = "http://127.0.0.1:" + (CdeUtil.getInstance().isReady() ? CdeUtil.getInstance().getCdePort() : 6991L);
        HttpRequest urlBuilder = new HttpUrlBuilder(requestUrl, "/state/play", builder);
        Logger.d("PlayStatusRequest", "PlayTest,PlayStatusRequest,getRequestUrl,SystemUrl:" + urlBuilder.buildUrl());
        return urlBuilder;
    }

    @Override
    public LetvBaseBean<?> parseData(String result) throws Exception {
        // The anonymous TypeReference keeps the full target type for fastjson. Unlike most
        // requests here, the body maps straight to PlayStatus rather than through a CommonResponse
        // wrapper.
        return JSON.parseObject(result, new TypeReference<PlayStatus>() {
        });
    }
}
