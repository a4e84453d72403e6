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
import com.letv.tv.control.letv.model.PlayHistoryModel;

/**
 * Fetches the single play log entry of one album and parses it into a PlayHistoryModel.
 */
public class LetvPlayerHistoryGetRequest extends HttpDynamicRequest<PlayHistoryModel> {

    public LetvPlayerHistoryGetRequest(Context ctx, TaskCallBack task_CallBack) {
        super(ctx, task_CallBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        // Relative path resolved by HttpDynamicUrlBuilder against its base URL.
        return new HttpDynamicUrlBuilder("iptv/api/new/user/playLog/singlePlayLog", baseParameter);
    }

    @Override
    public LetvBaseBean<PlayHistoryModel> parse(String byteResult) throws Exception {
        // The TypeReference keeps the generic type, so the data field becomes a PlayHistoryModel
        // instead of a generic JSON map.
        return JSON.parseObject(byteResult, new TypeReference<CommonResponse<PlayHistoryModel>>(){});
    }
}
