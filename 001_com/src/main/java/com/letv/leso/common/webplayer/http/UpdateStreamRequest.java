/*
 * Sends the stream update built from UpdateStreamParameter. It points the request at the
 * updateStream path and reads the reply.
 */
package com.letv.leso.common.webplayer.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

public class UpdateStreamRequest extends LesoHttpCommonRequest<String> {
    public UpdateStreamRequest(Context mContext, TaskCallBack mCallBack) {
        super(mContext, mCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/v2/search/updateStream.json?", parameter);
    }

    @Override
    public LetvBaseBean<String> parseData(String data) throws Exception {
        // The payload is typed as a plain String, so fastjson converts whatever the data field
        // holds into a string and does not map it to a model.
        CommonResponse<String> response = JSON.parseObject(data, new TypeReference<CommonResponse<String>>() {
        });
        return response;
    }
}
