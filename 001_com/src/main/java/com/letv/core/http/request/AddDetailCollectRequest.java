/*
 * Sends the given parameters to the user fav addPlaylist endpoint through a dynamic URL builder
 * and decodes the reply as a Boolean response.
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

public class AddDetailCollectRequest extends LetvDynamicRequest<Boolean> {

    public AddDetailCollectRequest(Context context, TaskCallBack callBack){
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // The path has no leading slash, and how it is joined with a host is left to the builder.
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder("iptv/api/new/user/fav/addPlaylist.json",params);
        return builder;
    }

    @Override
    public BaseBean<Boolean> parse(String json) throws Exception {
        CommonResponse<Boolean> response=
                JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {});
        return response;
    }
}
