/*
 * Fetches the user's account information from the v2 account endpoint on the dynamic domain, logs
 * the built URL, and decodes the reply into a CommonResponse of UserAccountInfo.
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
import com.letv.core.log.Logger;
import com.letv.core.model.UserAccountInfo;

/**
 * 获取用户账户信息
 */
public class UserAccountRequest extends LetvDynamicRequest<UserAccountInfo>{

    public UserAccountRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder ("iptv/api/new/user/v2/account/getUserAccount.json", params);
        // Logs the URL from buildUrl under the UserAccountRequest tag before the builder is handed
        // back.
        Logger.write("UserAccountRequest", builder.buildUrl());
        return builder;
    }

    /**
     * Because parseData is overridden directly, the null and validity checks in LetvDynamicRequest
     * do not apply, and a JSON failure surfaces as fastjson's own exception.
     */
    @Override
    public BaseBean<UserAccountInfo> parseData(String json) throws Exception {
        return JSON.parseObject(json, new TypeReference<CommonResponse<UserAccountInfo>>() {
        });
    }
}
