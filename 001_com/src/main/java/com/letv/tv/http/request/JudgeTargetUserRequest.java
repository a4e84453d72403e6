/*
 * Calls the checkDirectionalPushUser path and parses the reply into a CommonResponse of
 * DirectionalRedModel. Only parse is overridden, so the inherited parseData applies the default
 * check. A null bean throws, a failed response passes, and a successful one must report valid
 * data.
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
import com.letv.tv.http.model.DirectionalRedModel;

public class JudgeTargetUserRequest extends LetvHttpCommonRequest<DirectionalRedModel> {
    public JudgeTargetUserRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new CommonUrlBuilder("iptv/api/new/vip/consume/checkDirectionalPushUser.json", builder);
    }

    @Override
    protected LetvBaseBean<DirectionalRedModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<DirectionalRedModel>>() {
        });
    }
}
