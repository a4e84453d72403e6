/*
 * Sends a token login call to a fixed path on the dynamic domain and logs the URL it builds. It
 * decodes the reply into a CommonResponse that holds a TokenLoginInfo. The base request class runs
 * the call; this class only supplies the URL and the parsing.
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
import com.letv.core.model.TokenLoginInfo;

/**
 * token登录接口
 */
public class TokenLoginRequest extends LetvDynamicRequest<TokenLoginInfo> {
    public TokenLoginRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        BaseUrlBuilder builder = new HttpDynamicUrlBuilder ("iptv/api/new/user/tokenLogin.json", parameter);
        // buildUrl is called here only to write the URL to the log; the same builder is returned
        // untouched.
        Logger.write("TokenLoginRequest", builder.buildUrl());
        return builder;
    }

    /**
     * Overrides parseData itself rather than parse, so LetvDynamicRequest's null and isBeanValid
     * checks do not run and any fastjson exception reaches the caller directly.
     */
    @Override
    public BaseBean<TokenLoginInfo> parseData(String dataJson) throws Exception {
        return JSON.parseObject(dataJson, new TypeReference<CommonResponse<TokenLoginInfo>>() {});
    }


}
