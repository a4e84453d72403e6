package com.letv.coresdk.request;

import android.content.Context;

import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.coresdk.http.HttpLog;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.coresdk.http.request.HttpRequest;

import java.util.List;
import java.util.Map;

/**
 * A BaseHttpRequest that, once its plain retries are spent, tries the request again on each
 * domain of its DomainSelector, and puts the domain that answered first for later requests.
 */
public abstract class BaseRequest extends BaseHttpRequest {

    public BaseRequest(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    /**
     * The selector of backup domains for this request, or null for none.
     */
    protected DomainSelector getHttpDomainManager(HttpRequest request) {
        return null;
    }

    protected boolean isNeedIpPolling() {
        return false;
    }

    @Override
    protected LetvDataHull retryRequest(LetvDataHull hull, Map<String, List<String>> responseHeaders, HttpRequest request) {
        // Domain polling begins only after all plain retries are spent, and only when the subclass
        // enables it and request is non-null.
        if (mRetryCount < getTotalRetryCount() || !isNeedIpPolling() || request == null) {
            return super.retryRequest(hull, responseHeaders, request);
        }
        DomainSelector selector = getHttpDomainManager(request);
        if (selector == null) {
            return hull;
        }
        // Once a backup domain has been tried and failed, the selector steps past request.domain
        // before picking the next one.
        if (request.isChangeDomainRequest()) {
            selector.moveToNextDomain(request.domain);
        }
        String next = selector.getCurrentDomain();
        if (next == null) {
            HttpLog.log("all domains failed: " + request.getSourceDomain());
            // Rewinds the selector for later requests, and disables the source domain once every
            // backup has failed.
            selector.resetIndex();
            DomainManager.getInstance().disableDomain(request.getSourceDomain());
            return hull;
        }
        request.domain = next;
        request.setChangeDomainRequest(true);
        mIpRetryN++;
        return requestData(request);
    }

    @Override
    protected void onChangeDomainRequestSuccess(HttpRequest request) {
        DomainSelector selector = getHttpDomainManager(request);
        if (selector != null) {
            selector.promoteDomain(request.domain);
        }
    }
}
