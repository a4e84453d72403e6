/*
 * Sends the play-history update built by LetvPlayerHistoryUpgradeParameter to the play-time
 * endpoint. The reply is parsed as a CommonResponse whose data is a Boolean and handed to the
 * TaskCallBack.
 */
package com.letv.tv.control.letvsdk.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;

public class LetvPlayerHistoryUpgradeRequest extends HttpDynamicRequest<Boolean> {

    public LetvPlayerHistoryUpgradeRequest(Context ctx, TaskCallBack task_CallBack) {
        super(ctx, task_CallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
        // The relative path is used exactly as written, .json suffix included, and resolved by
        // CommonUrlBuilder.
        return new CommonUrlBuilder("iptv/api/new/user/playlog/updatePlaytime.json", baseParameter);
    }

    @Override
    public LetvBaseBean<Boolean> parse(String byteResult) throws Exception {
        // The TypeReference gives the Boolean type of the data field.
        return JSON.parseObject(byteResult, new TypeReference<CommonResponse<Boolean>>(){});
    }
}
