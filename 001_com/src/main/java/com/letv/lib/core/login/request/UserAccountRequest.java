/*
 * HTTP request for a user's account details. getRequestUrl pairs the v2 getUserAccount endpoint
 * path with the given parameters, and parseData turns the JSON reply into a CommonResponse that
 * wraps a UserAccountInfo.
 */
package com.letv.lib.core.login.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.lib.core.http.HttpDynamicRequest;
import com.letv.lib.core.http.HttpDynamicUrlBuilder;
import com.letv.core.model.UserAccountInfo;

public class UserAccountRequest extends HttpDynamicRequest<UserAccountInfo> {

    public UserAccountRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/v2/account/getUserAccount.json", parameter);
    }

    @Override
    public LetvBaseBean<UserAccountInfo> parseData(String data) throws Exception {
        // The anonymous TypeReference keeps the generic type CommonResponse<UserAccountInfo> at
        // run time so fastjson can build the nested data object; parse failures are thrown to the
        // caller.
        return JSON.parseObject(data, new TypeReference<CommonResponse<UserAccountInfo>>(){});
    }
}
