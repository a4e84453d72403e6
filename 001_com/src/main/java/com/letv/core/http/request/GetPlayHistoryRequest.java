/*
 * Fetches the user's play history from the playlog getPlaylog path. parse reads the reply as a
 * paged response of PlayHistoryModel, the same model GetSingleHistoryRequest reads from its
 * single-entry endpoint.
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
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.PlayHistoryModel;

/**
 * 获取播放记录的请求
 * 
 * 
 */
public class GetPlayHistoryRequest extends LetvDynamicRequest<PlayHistoryModel> {

    public GetPlayHistoryRequest(Context pContext, TaskCallBack callBack) {
        super(pContext, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/playlog/getPlaylog.json", bp);
    }

    @Override
    public BaseBean<PlayHistoryModel> parse(String sourceData) throws Exception {
        // The paged wrapper is used here, while GetSingleHistoryRequest parses the same model into
        // CommonResponse. Swapping the two would make fastjson expect the wrong JSON shape.
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<PlayHistoryModel>>() {
        });
    }

}
