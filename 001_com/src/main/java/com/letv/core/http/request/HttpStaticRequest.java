/*
 * Request base for fixed-URL resources that differs from its parent only by supplying the static
 * domain IP list for host resolution.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.core.utils.AppConfigUtils;

/**
 * 无参数的固定URL请求基类，主要用于静态资源等
 */
public abstract class HttpStaticRequest<T> extends LeHttpBaseRequest{

    public HttpStaticRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected String[] getDomainIps() {
        return AppConfigUtils.getStaticDomainIps();
    }
}
