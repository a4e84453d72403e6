package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;

/**
 * Reports the play time of a history entry; the body carries only a Boolean result.
 */
public class UpdatePlayHistoryRequest extends LetvHttpCommonRequest<Boolean> {
    public UpdatePlayHistoryRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/playlog/updatePlaytime.json", param);
    }

    @Override
    public LetvBaseBean<Boolean> parse(String json) throws Exception {
        // The Boolean result is read as CommonResponse data and is not checked here.
        return JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
