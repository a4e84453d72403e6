/*
 * Base for TV requests on LetvHttpBaseRequest. It picks a domain selector from the request's
 * source domain and the login loop domain, and it asks PayConfig whether to poll IPs. parseData
 * runs an overridable parse and then a validity check that throws on failure. Subclasses override
 * parse and getRequestUrl, whose defaults return null.
 */
package com.letv.tv.pay.model.request;

import android.content.Context;

import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.core.login.utils.LoginUtils;
import com.letv.pay.model.PayConfig;

public abstract class CommonTvHttpRequest<T> extends LetvHttpBaseRequest {

    public CommonTvHttpRequest(Context context, TaskCallBack back) {
        super(context, back);
    }

    @Override
    protected DomainSelector getHttpDomainManager(HttpRequest urlBuilder) {
        // A null request yields a null selector instead of a lookup.
        if (urlBuilder == null) {
            return null;
        }
        return DomainManager.getInstance().getOrCreateDomain(urlBuilder.getSourceDomain(),
                LoginUtils.getLoginLoopDomain());
    }

    @Override
    public LetvBaseBean<T> parseData(String result) throws Exception {
        LetvBaseBean<T> data = null;
        data = parse(result);
        // Data must be non-null. A reply that does not report success passes whatever its data,
        // while a successful reply must also hold valid data. With the default parse, which
        // returns null, this always throws.
        if (!checkData(data)) {
            throw new Exception("check data and data is invalid");
        }
        return data;
    }

    protected LetvBaseBean<T> parse(String result) throws Exception {
        return null;
    }

    protected boolean checkData(LetvBaseBean<T> data) {
        return checkDataDefault(data);
    }

    private boolean checkDataDefault(LetvBaseBean<T> data) {
        return data != null && (!data.isSuccess() || data.isDataValid());
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return null;
    }

    @Override
    protected boolean isNeedIpPolling() {
        return PayConfig.getCommonParams().isNeedIpLooping();
    }
}
