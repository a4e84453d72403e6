/*
 * Requests the block content endpoint with the caller's parameters and decodes the reply into a
 * CommonResponse holding a StartupUserPrivResponse, through the same getRequestUrl and parse hooks
 * as the other common requests.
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
import com.letv.tv.http.model.StartupUserPrivResponse;

public class UserPrivPictureRequest extends LetvHttpCommonRequest<StartupUserPrivResponse> {
    public UserPrivPictureRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The path has a leading slash and no .json suffix, whereas VideoSalesRequest calls the
        // same block/content/get path with .json.
        return new CommonUrlBuilder("/iptv/api/new/channel/data/block/content/get", parameter);
    }

    @Override
    public LetvBaseBean<StartupUserPrivResponse> parse(String data) throws Exception {
        // The TypeReference keeps the nested generic type, so fastjson fills the data field with a
        // StartupUserPrivResponse.
        return JSON.parseObject(data, new TypeReference<CommonResponse<StartupUserPrivResponse>>() {});
    }
}
