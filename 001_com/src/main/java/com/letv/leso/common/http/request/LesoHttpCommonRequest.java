/*
 * Base for request classes that parse a response into a `LetvBaseBean` and reject it if a check
 * fails. Subclasses supply the parsing through `parseBean` and the check through `isDataValid`.
 * The host is resolved through a shared domain selector with fallback IPs, and IP polling follows
 * a feature switch.
 */
package com.letv.leso.common.http.request;

import android.content.Context;

import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.leso.common.http.dao.GlobalUrlConfig;
import com.letv.leso.common.tools.FeatureManager;

public abstract class LesoHttpCommonRequest<T> extends LetvHttpBaseRequest {
    public LesoHttpCommonRequest(Context mContext, TaskCallBack callback) {
        super(mContext, callback);
    }

    /**
     * A null builder gives a null selector. Otherwise the shared `DomainManager` returns, or
     * creates, the entry for the builder's source domain, using the common fallback IP list.
     */
    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest urlBuilder) {
        return urlBuilder == null ? null
                : DomainManager.getInstance().getOrCreateDomain(urlBuilder.getSourceDomain(),
                        GlobalUrlConfig.letvCommonDomainIps);
    }

    @Override
    public LetvBaseBean<T> parseData(String result) throws Exception {
        LetvBaseBean<T> bean = parseBean(result);
        if (isDataValid(bean)) {
            return bean;
        } else {
            throw new Exception("check data is invalid");
        }
    }

    /**
     * The default check accepts every bean, including null.
     */
    protected boolean isDataValid(LetvBaseBean<T> letvBaseBean) {
        return true;
    }

    /**
     * The default returns null, so unless a subclass overrides this, `parseData` returns null.
     */
    protected LetvBaseBean<T> parseBean(String result) throws Exception {
        return null;
    }

    @Override
    protected boolean isNeedIpPolling() {
        return FeatureManager.isNeedIpLooping();
    }
}
