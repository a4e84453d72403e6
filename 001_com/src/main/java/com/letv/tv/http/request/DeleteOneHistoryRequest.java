/*
 * Builds the request for the playlog delete endpoint and turns its JSON reply into a Boolean
 * result. getRequestUrl builds the URL from the caller's parameters, and parse maps the response
 * text into a CommonResponse that carries the Boolean.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;

public class DeleteOneHistoryRequest extends LetvHttpCommonRequest<Boolean> {

    public DeleteOneHistoryRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {

        return new CommonUrlBuilder("iptv/api/new/user/playlog/delPlaylog.json", requestParameter);
    }

    @Override
    public LetvBaseBean<Boolean> parse(String s) throws Exception {

        // The empty anonymous subclass keeps the full generic type CommonResponse<Boolean> at
        // runtime, so fastjson can bind the nested data field instead of erasing it.
        return JSON.parseObject(s, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
