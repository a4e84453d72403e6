/*
 * Fetches one play-log record for the user through the shared dynamic-request machinery. It
 * supplies the endpoint path and turns the JSON reply into a CommonResponse whose data is a
 * PlayHistoryModel, which the TaskCallBack then receives.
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
import com.letv.tv.control.letv.model.PlayHistoryModel;

public class LetvPlayerHistoryGetRequest extends HttpDynamicRequest<PlayHistoryModel> {

    public LetvPlayerHistoryGetRequest(Context ctx, TaskCallBack task_CallBack) {
        super(ctx, task_CallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
        // Relative path resolved by CommonUrlBuilder against its base URL.
        return new CommonUrlBuilder("iptv/api/new/user/playLog/singlePlayLog", baseParameter);
    }

    @Override
    public LetvBaseBean<PlayHistoryModel> parse(String byteResult) throws Exception {
        // The anonymous TypeReference subclass keeps the generic argument at runtime, so fastjson
        // builds PlayHistoryModel for the data field instead of a generic map.
        return JSON.parseObject(byteResult, new TypeReference<CommonResponse<PlayHistoryModel>>(){});
    }
}
