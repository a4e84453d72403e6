/*
 * Fetches the available streams for a video and decodes them with fastjson into a
 * CommonListResponse of StreamCode, with one entry per item in the reply's data. The request adds
 * only the endpoint path and this parse step.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.model.StreamCode;

public class GetPlayStreamCodeRequest extends LetvHttpCommonRequest<StreamCode> {

    public GetPlayStreamCodeRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/video/streams/get.json", parameter);
    }

    @Override
    public LetvBaseBean<StreamCode> parse(String json) throws Exception {
        // The list wrapper is built here and handed back under the base bean type declared by the
        // override.
        CommonListResponse<StreamCode> response = JSON.parseObject(json,
                new TypeReference<CommonListResponse<StreamCode>>() {
                });
        return response;
    }

}
