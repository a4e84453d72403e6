/*
 * Adds an entry to the user's playlist favourites through a common-URL endpoint and reads the
 * reply as a Boolean result. getRequestUrl builds the URL from the given parameters and logs it
 * before returning.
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
import com.letv.core.log.Logger;

public class AddPlayCollectRequest extends LetvHttpCommonRequest<Boolean> {

    public AddPlayCollectRequest(Context context,
            TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        HttpRequest urlBuilder = new CommonUrlBuilder("iptv/api/new/user/fav/addPlaylist.json",
                parameter);
        // buildUrl is called here only to write the full URL to the log; the builder itself is
        // what gets returned.
        Logger.write("AddPlayCollectRequest", urlBuilder.buildUrl());
        return urlBuilder;
    }

    @Override
    public LetvBaseBean<Boolean> parse(String json) throws Exception {
        // The trailing braces make an anonymous TypeReference subclass, so fastjson keeps the
        // generic type CommonResponse<Boolean> despite erasure.
        return JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {
        });
    }
}
