/*
 * Fetches one play-history entry from the playLog singlePlayLog path. parse reads the reply as a
 * single-object CommonResponse holding a PlayHistoryModel, in contrast to the paged list in
 * GetPlayHistoryRequest.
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
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.PlayHistoryModel;

/**
 * 获取单条播放历史的请求
 * 
 * 
 */
public class GetSingleHistoryRequest extends LetvDynamicRequest<PlayHistoryModel> {

    public GetSingleHistoryRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/playLog/singlePlayLog", bp);
    }

    @Override
    public BaseBean<PlayHistoryModel> parse(String sourceData) throws Exception {
        // The response's generic argument has to stay PlayHistoryModel, because parse is declared
        // to return BaseBean<PlayHistoryModel>, matching the class's own type argument.
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<PlayHistoryModel>>() {
        });
    }

}
