/*
 * Base for requests served from the static domain list. It mirrors LetvDynamicRequest but has
 * weaker defaults: parseData passes the body to parseBean and throws only when isBeanValid rejects
 * the result.
 */
package com.letv.core.http.request.base;

import android.content.Context;

import com.letv.core.http.DomainManagerController;
import com.letv.core.http.HttpDomainManager;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.core.LetvTeleHttpAsyncRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.utils.AppConfigUtils;

public abstract class LetvHttpStaticRequest<T> extends LetvTeleHttpAsyncRequest {
    public LetvHttpStaticRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    protected HttpDomainManager getDomainManager(BaseUrlBuilder builder) {
        // Same lookup as the dynamic base, paired with the static IP list.
        return builder == null ? null : DomainManagerController.getInstance().getOrCreatManager(builder.getSourceDomain(), AppConfigUtils.getStaticDomainIps());
    }

    @Override
    public BaseBean parseData(String dataJson) throws Exception {
        // parseBean is not wrapped in try/catch, so an unchecked exception from it leaves
        // parseData as is.
        BaseBean<T> bean = parseBean(dataJson);
        if (!isBeanValid(bean)) {
            throw new Exception("check data and data is invalid");
        }
        return bean;
    }

    protected BaseBean<T> parseBean(String dataJson) {
        // By default no bean is produced.
        return null;
    }

    /**
     * 由子类对处理结果做出判断，是否是有效数据
     */
    protected boolean isBeanValid(BaseBean<T> bean) {
        // Accepts everything, null included, so with both defaults parseData returns null instead
        // of throwing.
        return true;
    }

}
