/*
 * Reports a new play time for a play record to the playlog endpoint on the dynamic domain,
 * expecting a Boolean result wrapped in CommonResponse.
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

/**
 * 更新播放记录的播放时间
 */

public class UpdatePlayHistoryRequest extends LetvDynamicRequest<Boolean> {
    public UpdatePlayHistoryRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/playlog/updatePlaytime.json", params);
    }

    /**
     * Overrides parse, not parseData, so the base class catches any parse exception and then
     * throws its generic exception when the bean is null or when a successful response carries
     * invalid data.
     */
    @Override
    public BaseBean<Boolean> parse(String json) throws Exception {
        return JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
