/*
 * Fetches the remote terminal configuration. The request path is FETCH_CONFIG combined with
 * caller-supplied parameters. The server's JSON reply is parsed into a CommonResponse that wraps a
 * GetConfigResponse. The context and callback are handed to LetvHttpDynamicRequest, and this class
 * overrides its URL and parsing hooks.
 */
package com.letv.dynamicconfig.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.dynamicconfig.httplib.async.TaskCallBack;
import com.letv.dynamicconfig.httplib.http.bean.CommonResponse;
import com.letv.dynamicconfig.httplib.http.bean.LetvBaseBean;
import com.letv.dynamicconfig.httplib.http.builder.DynamicUrlBuilder;
import com.letv.dynamicconfig.httplib.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;
import com.letv.dynamicconfig.httplib.http.request.LetvHttpDynamicRequest;

public class GetConfigRequest extends LetvHttpDynamicRequest<GetConfigResponse> {


    public GetConfigRequest(Context context, TaskCallBack cb) {
        super(context, cb);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // FETCH_CONFIG holds only a path with no scheme or host; it and the request parameters go
        // to DynamicUrlBuilder.
        return new DynamicUrlBuilder(HttpConstants.FETCH_CONFIG, params);
    }

    @Override
    protected LetvBaseBean<GetConfigResponse> parseData(String serverData) throws Exception {
        return super.parseData(serverData);
    }

    @Override
    protected LetvBaseBean<GetConfigResponse> parse(String serverData) {
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so fastjson
        // fills the nested data as GetConfigResponse rather than a plain map.
        CommonResponse<GetConfigResponse> response = JSON.parseObject(serverData,
                new TypeReference<CommonResponse<GetConfigResponse>>() {
                });
        return response;
    }

}
