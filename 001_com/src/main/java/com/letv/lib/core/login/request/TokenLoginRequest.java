/*
 * HTTP request for a token login. getRequestUrl pairs the tokenLogin endpoint path with the given
 * parameters, and parseData turns the JSON reply into a CommonResponse that wraps a
 * TokenLoginInfo.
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
import com.letv.core.model.TokenLoginInfo;

public class TokenLoginRequest extends HttpDynamicRequest<TokenLoginInfo> {

    public TokenLoginRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/user/tokenLogin.json", parameter);
    }

    @Override
    public LetvBaseBean<TokenLoginInfo> parseData(String data) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type
        // CommonResponse<TokenLoginInfo> at run time, so fastjson can fill the nested data object;
        // parse failures propagate to the caller as exceptions.
        return JSON.parseObject(data, new TypeReference<CommonResponse<TokenLoginInfo>>() {
        });
    }
}
