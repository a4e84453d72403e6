package com.letv.tv.control.letvsdk.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.HttpDynamicRequest;

/**
 * Sends the current play position to the server; the response carries only a Boolean result.
 */
public class LetvPlayerHistoryUpgradeRequest extends HttpDynamicRequest<Boolean> {

    public LetvPlayerHistoryUpgradeRequest(Context ctx, TaskCallBack task_CallBack) {
        super(ctx, task_CallBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/playlog/updatePlaytime.json", baseParameter);
    }

    @Override
    public LetvBaseBean<Boolean> parse(String byteResult) throws Exception {
        // The cast to CommonResponse is unchecked; the TypeReference gives the Boolean type of the
        // data field.
        return (CommonResponse<Boolean>) JSON.parseObject(byteResult, new TypeReference<CommonResponse<Boolean>>(){});
    }
}
