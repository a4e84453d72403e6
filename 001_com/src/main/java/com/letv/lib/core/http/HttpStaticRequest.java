/*
 * Base for static-data requests: it differs from the base request only in handing the static
 * domain's IP list to DomainManager, and keeps the base null-only bean check.
 */
package com.letv.lib.core.http;

import android.content.Context;

import com.letv.coresdk.async.TaskCallBack;
import com.letv.lib.core.utils.AppConfigUtils;

/**
 * 描述：静态请求父类
 */
public abstract class HttpStaticRequest<T> extends LeHttpBaseRequest<T> {

    public HttpStaticRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * 添加域名IP 用于自定义域名寻找相关的IPS
     */
    @Override
    protected String[] getDomainIps() {
        return AppConfigUtils.getStaticDomainIps();
    }
}
