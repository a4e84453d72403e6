/*
 * Request base that resolves hosts from the dynamic domain IP list and accepts a parsed bean only
 * when it is a failure response or a success with valid data.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.core.utils.AppConfigUtils;

/**
 * 需要传递通用参数的请求基类
 */
public abstract class HttpDynamicRequest<T> extends LeHttpBaseRequest {
    public HttpDynamicRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected String[] getDomainIps() {
        return AppConfigUtils.getDynamicDomainIps();
    }

    @Override
    protected boolean isBeanValid(LetvBaseBean bean) {
        // Example: isSuccess false passes whatever the data; isSuccess true with invalid data is
        // rejected, so parseData throws.
        return bean != null && (!bean.isSuccess() || bean.isDataValid());
    }
}
