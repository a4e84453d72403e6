/*
 * Base for requests against the dynamic domain: it hands that domain's IP list to DomainManager
 * and tightens the bean check.
 */
package com.letv.lib.core.http;

import android.content.Context;

import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.lib.core.utils.AppConfigUtils;

/**
 * 描述：动态请求父类
 */
public abstract class HttpDynamicRequest<T> extends LeHttpBaseRequest<T> {

    public HttpDynamicRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * 添加域名IP 用于自定义域名寻找相关的IPS
     */
    @Override
    protected String[] getDomainIps() {
        return AppConfigUtils.getDynamicDomainIps();
    }

    @Override
    protected boolean checkBean(LetvBaseBean<T> bean) {
        // A bean that is not successful still passes, so the caller receives the failure bean;
        // only null, or success with invalid data, makes parseData throw.
        if (bean == null || (bean.isSuccess() && !bean.isDataValid())) {
            return false;
        }
        return true;
    }
}
