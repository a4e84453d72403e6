package com.letv.pay.model.http.base.async;

import android.content.Context;

import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.pay.model.http.base.LetvHttpBaseUrlBuilder;
import com.letv.pay.model.http.base.LetvHttpLog;
import com.letv.pay.utils.HttpDomainManager;

import java.util.List;
import java.util.Map;

/**
 * A request whose domain has looping IPs: with IP polling on, a failed request is sent again to
 * each IP of the domain in turn, and the IP that answered becomes the available one.
 */
public abstract class LetvTeleHttpAsyncRequest extends LetvHttpAsyncRequest {

    public LetvTeleHttpAsyncRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * This returns null by default. A subclass whose domain has looping IPs returns that domain's
     * manager.
     */
    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
        return null;
    }

    /**
     * IP polling is off by default. With it off, or with no manager, a failure gets the parent's
     * retry.
     */
    protected boolean isNeedIpPolling() {
        return false;
    }

    @Override
    protected LetvDataHull retryRequest(LetvDataHull hull, Map<String, List<String>> headers,
            LetvHttpBaseUrlBuilder urlBuilder) {
        HttpDomainManager manager = isNeedIpPolling() ? getHttpDomainManager(urlBuilder) : null;
        if (manager == null) {
            return super.retryRequest(hull, headers, urlBuilder);
        }
        // The flag is set only on retries this method sends, so when such a retry fails, the
        // manager moves past the domain that failed.
        if (urlBuilder.isChangeDomainRequest()) {
            manager.pointNextDomain(urlBuilder.domain);
        }
        String next = manager.getNextDomain();
        // Once every domain has been tried, the position is reset for the next request and the
        // failed answer is returned.
        if (next == null) {
            manager.initCurrentIpPos();
            return hull;
        }
        LetvHttpLog.Log("request failed, try next domain: " + next);
        // The domain is swapped on the builder in place, so the caller's builder also points at
        // the new domain from now on.
        urlBuilder.domain = next;
        urlBuilder.setChangeDomainRequest(true);
        LetvDataHull retried = requestData(urlBuilder);
        // Only an answer of data type 259 makes this domain the available one. Any other answer is
        // returned without marking it.
        if (retried.dataType == 259) {
            manager.setAvailableDomain(urlBuilder.domain);
        }
        return retried;
    }
}
