/*
 * Requests the startup advertising picture data through a dynamic URL and decodes the reply into a
 * StartupAdResponse.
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
import com.letv.core.model.StartupAdResponse;

public class AdsPictureRequest extends LetvDynamicRequest<StartupAdResponse> {

    public AdsPictureRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // The path is passed as written, with its leading slash and trailing question mark, and
        // how params are added to it is up to the builder.
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder("/iptv/api/new/v3/startup/advertise/pic.json?", params);
        return builder;
    }

    @Override
    public BaseBean<StartupAdResponse> parseData(String json) {
        CommonResponse<StartupAdResponse> adResponse = JSON.parseObject(json, new TypeReference<CommonResponse<StartupAdResponse>>() {});
        return adResponse;
    }
}
