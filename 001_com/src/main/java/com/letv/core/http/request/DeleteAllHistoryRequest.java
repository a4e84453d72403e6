/*
 * Sends the given parameters to the delAllPlaylog endpoint through a dynamic URL and decodes the
 * reply as a Boolean response.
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

public class DeleteAllHistoryRequest extends LetvDynamicRequest<Boolean> {

    public DeleteAllHistoryRequest(Context context, TaskCallBack callBack){
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // No keys are added here. The caller's params, including userId and token when built by
        // combineParams, are sent as given.
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder("iptv/api/new/user/playlog/delAllPlaylog.json",params);
        return builder;
    }

    @Override
    public BaseBean<Boolean> parse(String json) throws Exception {
        CommonResponse<Boolean> response =
                JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {});
        return response;
    }

}
