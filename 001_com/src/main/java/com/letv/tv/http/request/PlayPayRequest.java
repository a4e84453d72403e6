/*
 * Fetches a notification event from a fixed path and maps it to a CommonResponse of PlayPayModel.
 * parseData is overridden directly, so the parse and checkData hooks of LetvHttpCommonRequest are
 * bypassed. The bean is returned whatever status the server reported, and exceptions come only
 * from the JSON parse.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.PlayPayModel;

public class PlayPayRequest extends LetvHttpCommonRequest<PlayPayModel> {

    public PlayPayRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder("iptv/api/new/notification/event/get.json", builder);
    }

    @Override
    public LetvBaseBean<PlayPayModel> parseData(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<PlayPayModel>>() {
        });
    }
}
