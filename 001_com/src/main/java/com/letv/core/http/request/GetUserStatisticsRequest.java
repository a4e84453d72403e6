/*
 * Loads the user's statistics. getRequestUrl targets the user statistics path with the caller's
 * parameters, and parse reads the reply as a single-object CommonResponse holding one
 * UserStatisticsModel.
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
import com.letv.core.model.UserStatisticsModel;

/**
 * 获取用户数据统计
 * 
 * 
 */
public class GetUserStatisticsRequest extends LetvDynamicRequest<UserStatisticsModel> {

    public GetUserStatisticsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        return new HttpDynamicUrlBuilder("/iptv/api/new/user/statistics", bp);
    }

    @Override
    public BaseBean<UserStatisticsModel> parse(String sourceData) throws Exception {
        // One CommonResponse is built per reply, and its data field maps to a UserStatisticsModel
        // through the generic type captured by the TypeReference.
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<UserStatisticsModel>>() {
        });
    }
}
