/*
 * Requests the channel v2 content endpoint and decodes the reply with CommonListResponse over
 * UserPageModel. Both hooks log at debug level: getRequestUrl logs the built URL and parse logs
 * the raw body before fastjson decodes it.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.UserPageModel;

public class UserPageRequest extends LetvHttpCommonRequest<UserPageModel>{

    public UserPageRequest(Context context, TaskCallBack callback){
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // The builder is held in a local so its URL can be logged before it is returned. buildUrl
        // is called here only for that log line.
        HttpRequest urlBuilder=new CommonUrlBuilder("iptv/api/new/channel/v2/content.json",builder);
        Logger.d("UserPageRequest", "UserPageRequest,request UserPageRequest Url:" + urlBuilder.buildUrl());
        return urlBuilder;
    }

    @Override
    public LetvBaseBean<UserPageModel> parse(String result) throws Exception {
        // The full body is logged before decoding, so it is on record even when parsing then
        // throws.
        Logger.d("UserPageRequest", "parse sourceData:" + result);
        return JSON.parseObject(result, new TypeReference<CommonListResponse<UserPageModel>>() {});
    }
}
