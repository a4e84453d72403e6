/*
 * Base for this SDK's async requests: it sets 10-second read and connect timeouts and looks up a
 * domain manager for each request's source domain, using the IP list supplied at construction.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;
import android.support.annotation.NonNull;

import com.letv.httpcoresdk.async.LetvTeleHttpAsyncRequest;
import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.httpcoresdk.utils.DomainManagerController;
import com.letv.httpcoresdk.utils.HttpDomainManager;

public abstract class LetvHttpBaseRequest extends LetvTeleHttpAsyncRequest {
    private String[] mDomainIps;

    public LetvHttpBaseRequest(@NonNull Context context, TaskCallBack taskCallBack, String[] domainIps) {
        super(context, taskCallBack);
        // May be null, for example an UpgradeDomain whose IPs were never set; it goes unchanged to
        // the domain manager lookup.
        mDomainIps = domainIps;
    }

    @Override
    protected int getReadTimeOut() {
        return 10 * 1000;
    }

    @Override
    protected int getConnectTimeOut() {
        return 10 * 1000;
    }

    @Override
    protected HttpDomainManager getHttpDomainManager(@NonNull LetvHttpBaseUrlBuilder urlBuilder) {
        // Managers are fetched or created through the shared controller, keyed by the builder's
        // source domain, and the IPs passed in seed the manager for that domain.
        return DomainManagerController.getInstance().getOrCreatManager(urlBuilder.getSourceDomain(), mDomainIps);
    }
}
