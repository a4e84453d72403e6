package com.letv.core.http.core;

import android.content.Context;

import com.letv.core.http.DomainManagerController;
import com.letv.core.http.HttpDomainManager;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;

import java.util.List;
import java.util.Map;

/**
 * A request whose domain has a looping list of IPs: when the request through the domain fails, it
 * is sent again to each IP of the list in turn (with the domain's host in the Host header); the
 * IP that answered moves to the front of the list. When every IP failed, looping is switched off
 * for the domain for a while.
 */
public abstract class LetvTeleHttpAsyncRequest extends LetvHttpAsyncRequest {

    public LetvTeleHttpAsyncRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    /**
     * The looping IPs of the builder's domain; none by default.
     */
    protected HttpDomainManager getDomainManager(BaseUrlBuilder builder) {
        return null;
    }

    @Override
    protected LetvDataHull retryRequest(LetvDataHull hull, Map<String, List<String>> headers, BaseUrlBuilder builder) {
        HttpDomainManager manager = builder == null ? null : getDomainManager(builder);
        if (manager != null) {
            // A request that was already sent to an IP failed on that IP, so the list moves past
            // it before the next one is picked.
            if (builder.isChangeDomainRequest()) {
                manager.pointNextDomain(builder.domain);
            }
            String next = manager.getNextDomain();
            if (next != null) {
                Logger.Log("request failed, try next domain: " + next);
                // The domain is swapped for the IP. The flag tells the next failure that this was
                // an IP try.
                builder.domain = next;
                builder.setChangeDomainRequest(true);
                return sendRequest(builder);
            }
            // Every IP failed: the position is reset so the next round starts from the front, and
            // looping stops for the source domain for a while.
            manager.initCurrentIpPos();
            DomainManagerController.getInstance().disableIpLoopForAPeriod(builder.getSourceDomain());
        }
        // Also reached after the IPs run out, so the plain retry is the last step.
        return super.retryRequest(hull, headers, builder);
    }

    @Override
    protected void onDomainRequestSuccess(BaseUrlBuilder builder) {
        HttpDomainManager manager = getDomainManager(builder);
        if (manager != null) {
            // The IP that answered is stored as available, which puts it first for later requests.
            manager.setAvailableDomain(builder.domain);
        }
    }
}
