/*
 * Sends the given parameters to the user fav delPlaylist endpoint and decodes the reply as a
 * Boolean response. Apart from the path, it has the same shape as the add playlist request.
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

public class CancelCollectRequest  extends LetvDynamicRequest<Boolean> {

    public CancelCollectRequest(Context context, TaskCallBack callBack){
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // Uses the two-argument builder constructor, without the extra 8194 argument that the
        // favorite requests pass.
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder("iptv/api/new/user/fav/delPlaylist.json",params);
        return builder;
    }

    @Override
    public BaseBean<Boolean> parse(String json) throws Exception {
        CommonResponse<Boolean> response=
                JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {});
        return response;
    }
}
